/*
 * Publishes one message string to the repository's messageFlow from inside a coroutine.
 */
package app.lanlezo.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PostMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String message;
    public final ColoringLoader repository;

    public PostMessage(ColoringLoader repository, String message, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create copies the repository and message into a new instance tied to the given
        // continuation, and invoke runs it at once.
        return new PostMessage(this.repository, this.message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PostMessage) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure, so messageFlow is left unchanged in that case.
        ResultKt.throwOnFailure($result);
        // No suspension happens, so the message is set within the same call that starts the body.
        this.repository.messageFlow.setValue(this.message);
        return Unit.INSTANCE;
    }
}
