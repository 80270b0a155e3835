/*
 * Publishes one int to the flood-fill view model's indexFlow from inside a coroutine.
 */
package app.lanlezo.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PostInt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FloodFillViewModel viewModel;
    public final int index;

    public PostInt(FloodFillViewModel viewModel, int index, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call gets a fresh instance carrying the same view model and index, bound to the
        // given continuation.
        return new PostInt(this.viewModel, this.index, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PostInt) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here before indexFlow is set.
        ResultKt.throwOnFailure($result);
        // The body never suspends, so the index is set and Unit returned in a single call.
        this.viewModel.indexFlow.setValue(this.index);
        return Unit.INSTANCE;
    }
}
