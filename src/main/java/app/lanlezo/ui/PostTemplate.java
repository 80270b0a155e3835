/*
 * Publishes one TemplateData to the color-file view model's pendingFlow from inside a coroutine.
 */
package app.lanlezo.ui;

import com.norribex.coloringbook.data.model.TemplateData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PostTemplate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TemplateData template;
    public final ColorFileViewModel viewModel;

    public PostTemplate(ColorFileViewModel viewModel, TemplateData template, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.template = template;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The new instance holds the same view model and template and is bound to the given
        // continuation; invoke then runs its body straight away.
        return new PostTemplate(this.viewModel, this.template, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PostTemplate) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, before pendingFlow is written.
        ResultKt.throwOnFailure($result);
        // The body never suspends, so the template is stored and Unit returned in one call.
        this.viewModel.pendingFlow.setValue(this.template);
        return Unit.INSTANCE;
    }
}
