/*
 * Clears the flood-fill view model's state inside a coroutine by setting an empty color list, a
 * zero-length pixel array and an index of -1.
 */
package app.lanlezo.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FloodFillViewModel viewModel;

    public ResetState(FloodFillViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own instance bound to the given continuation, and invoke runs that
        // instance at once.
        return new ResetState(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetState) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The three flows are set one after another in this order, so an observer can see the
        // colors cleared before the pixels and the index.
        this.viewModel.colorsFlow.setValue(CollectionsKt.emptyList());
        int[] pixels = new int[0];
        // The array has zero length rather than being null, so readers of pixelFlow can still take
        // its length.
        this.viewModel.pixelFlow.setValue(pixels);
        this.viewModel.indexFlow.setValue(-1);
        return Unit.INSTANCE;
    }
}
