/*
 * Implements a two-argument Kotlin suspend lambda over a CoroutineScope. invoke first calls
 * create, which makes a fresh instance holding the scope, then runs that instance's invokeSuspend.
 * invokeSuspend hands each collector to launch as a child of that scope and returns at once,
 * without waiting on any of them. Each child is built from the same activity, and cancelling the
 * scope cancels all of them.
 */
package app.fill;

import com.norribex.coloringbook.ui.activity.BrushActivity;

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
 * Starts the brush screen's seven collectors, each sharing this activity and the scope stored by
 * create().
 */
public final class BrushStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Null until create sets it; invokeSuspend casts it to CoroutineScope, so it must only run on
    * an instance returned by create.
    */
   public Object scope;
   public final BrushActivity activity;

   public BrushStartupCoroutine(BrushActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      BrushStartupCoroutine coroutine = new BrushStartupCoroutine(this.activity, completion);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((BrushStartupCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if $result holds a failure; invoke passes Unit, so that path goes straight on.
      ResultKt.throwOnFailure($result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      // Returns Unit once all seven are launched.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MaskCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BitmapCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MaskListCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateCollector(this.activity));
      // Unlike the six above, this block is a lambda that ignores its scope argument and forwards
      // only the continuation.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (s, completion) -> BrushStateCollectorKt.brushStateCollector(this.activity, completion));
      return Unit.INSTANCE;
   }
}
