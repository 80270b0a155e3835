package app.fill;

import com.norribex.coloringbook.ui.activity.PreviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Starts the preview screen's single setup collector in the scope stored by a().
 */
public final class PreviewStartupCoroutine extends v6.i_2 implements Function2 {
   public Object scope;
   public final PreviewActivity activity;

   public PreviewStartupCoroutine(PreviewActivity activity, t6.a_2 completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final t6.a_2 a(Object value, t6.a_2 completion) {
      // A fresh instance per start keeps this one's scope untouched.
      PreviewStartupCoroutine coroutine = new PreviewStartupCoroutine(this.activity, completion);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 must be the scope and p2 the completion.
      return ((PreviewStartupCoroutine)this.a((V7.A_2)p1, (t6.a_2)p2)).q(Unit.INSTANCE);
   }

   @Override
   public final Object q(Object $result) {
      u6.a_2 suspended = u6.a_2.COROUTINE_SUSPENDED;
      p6.q_2.b($result);
      V7.A_2 scope = (V7.A_2)this.scope;
      V7.B_2.j(scope, null, 0, new PreviewSetupCollector(this.activity, null), 3);
      return Unit.INSTANCE;
   }
}
