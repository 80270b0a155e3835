package app.fill;

import com.norribex.coloringbook.ui.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Starts the main screen's six collectors, each given the same activity and the scope stored by
 * a().
 */
public final class MainStartupCoroutine extends v6.i_2 implements Function2 {
   public Object scope;
   public final MainActivity activity;

   public MainStartupCoroutine(MainActivity activity, t6.a_2 completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final t6.a_2 a(Object value, t6.a_2 completion) {
      // A fresh instance per start keeps each run's scope apart from this one.
      MainStartupCoroutine coroutine = new MainStartupCoroutine(this.activity, completion);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 must be the scope and p2 the completion, or the casts throw.
      return ((MainStartupCoroutine)this.a((V7.A_2)p1, (t6.a_2)p2)).q(Unit.INSTANCE);
   }

   @Override
   public final Object q(Object $result) {
      u6.a_2 suspended = u6.a_2.COROUTINE_SUSPENDED;
      p6.q_2.b($result);
      V7.A_2 scope = (V7.A_2)this.scope;
      // Returns Unit once all six are passed to V7.B_2.j; their results are not kept.
      V7.B_2.j(scope, null, 0, new ListUpdatesCollector(this.activity, null), 3);
      V7.B_2.j(scope, null, 0, new SearchQueryCollector(this.activity, null), 3);
      V7.B_2.j(scope, null, 0, new DialogRouteCollector(this.activity, null), 3);
      V7.B_2.j(scope, null, 0, new TemplatePreviewCollector(this.activity, null), 3);
      V7.B_2.j(scope, null, 0, new ColoringDetailCollector(this.activity, null), 3);
      V7.B_2.j(scope, null, 0, new PremiumStateCollector(this.activity, null), 3);
      return Unit.INSTANCE;
   }
}
