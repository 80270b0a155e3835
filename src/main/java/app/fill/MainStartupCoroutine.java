/*
 * Implements a two-argument Kotlin suspend lambda over a CoroutineScope for the main screen.
 * invoke has create build a copy with the scope stored, then calls invokeSuspend on it.
 * invokeSuspend passes six collector objects, all built on the same activity, to launch and
 * finishes in one step without suspending. The jobs are children of the scope, so cancelling the
 * scope cancels them, while this lambda returning does not.
 */
package app.fill;

import com.norribex.coloringbook.ui.activity.MainActivity;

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
 * Starts the main screen's six collectors, each given the same activity and the scope stored by
 * create().
 */
public final class MainStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final MainActivity activity;

   /**
    * The arity 2 given to SuspendLambda matches Function2: a scope and a continuation.
    */
   public MainStartupCoroutine(MainActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // A new instance per call keeps each run's scope apart, so one lambda value can be invoked
      // more than once.
      MainStartupCoroutine coroutine = new MainStartupCoroutine(this.activity, completion);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((MainStartupCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      // Returns Unit once all six are launched; their jobs are not kept.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ListUpdatesCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new SearchQueryCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new DialogRouteCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new TemplatePreviewCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ColoringDetailCollector(this.activity));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new PremiumStateCollector(this.activity));
      return Unit.INSTANCE;
   }
}
