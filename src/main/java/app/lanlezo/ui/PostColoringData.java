/*
 * Publishes one ColoringData value to the repository's dataFlow from inside a coroutine.
 */
package app.lanlezo.ui;

import com.norribex.coloringbook.data.model.ColoringData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PostColoringData extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ColoringData data;
    public final ColoringLoader repository;

    public PostColoringData(ColoringLoader repository, ColoringData data, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.data = data;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create returns a fresh instance holding the same repository and data, bound to the given
        // continuation; invoke then runs that instance's body directly.
        return new PostColoringData(this.repository, this.data, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PostColoringData) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The body has no suspension point: COROUTINE_SUSPENDED is read but never returned, so one
        // call sets the value and returns Unit.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before dataFlow is touched.
        ResultKt.throwOnFailure($result);
        this.repository.dataFlow.setValue(this.data);
        return Unit.INSTANCE;
    }
}
