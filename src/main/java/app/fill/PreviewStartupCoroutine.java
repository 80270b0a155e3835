/*
 * Implements a two-argument Kotlin suspend lambda over a CoroutineScope for the preview screen:
 * invoke builds a scoped copy through create and runs invokeSuspend, which launches a single child
 * job and returns Unit without waiting for it.
 */
package app.fill;

import com.norribex.coloringbook.ui.activity.PreviewActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Starts the preview screen's single setup collector in the scope stored by create().
 */
public final class PreviewStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set only by create; invokeSuspend depends on it holding the scope.
    */
   public Object scope;
   public final PreviewActivity activity;

   public PreviewStartupCoroutine(PreviewActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      PreviewStartupCoroutine coroutine = new PreviewStartupCoroutine(this.activity, completion);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((PreviewStartupCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Throws only if $result carries a failure; invoke passes Unit, so execution continues.
      ResultKt.throwOnFailure($result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      // Unlike the other screens' collectors, this one takes a second constructor argument, here
      // null.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewSetupCollector(this.activity, null));
      return Unit.INSTANCE;
   }
}
