/*
 * Implements a two-argument Kotlin suspend lambda over a CoroutineScope for the fill screen.
 * invoke calls create for a fresh instance that holds the scope, then runs invokeSuspend on it.
 * invokeSuspend launches each block as a child job of that scope and returns without suspending.
 * Every block comes from a factory function that is given the same activity.
 */
package app.fill;

import com.norribex.coloringbook.ui.activity.FillActivity;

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
 * Starts the fill screen's five collectors, each sharing this activity and the scope stored by
 * create().
 */
public final class FillStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Written only by create and read once in invokeSuspend; an instance built straight from the
    * constructor leaves it null.
    */
   public Object scope;
   public final FillActivity activity;

   public FillStartupCoroutine(FillActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      FillStartupCoroutine coroutine = new FillStartupCoroutine(this.activity, completion);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((FillStartupCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      // Returns Unit once all five are passed to launch.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, FirstFlowCollectorKt.firstFlowCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, SecondFlowCollectorKt.secondFlowCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, FillFirstFlowCollectorKt.fillFirstFlowCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, FillSecondFlowCollectorKt.fillSecondFlowCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, FillStateObserverCoroutineKt.fillStateObserverCoroutine(this.activity));
      return Unit.INSTANCE;
   }
}
