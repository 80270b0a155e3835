package app.fill;

import android.content.Context;

import base.BaseActivity;
import com.norribex.coloringbook.ui.activity.MainActivity;
import com.norribex.coloringbook.ui.activity.PreviewActivity;

import f.b_2;
import j.f_2;
import j.j_2;

/**
 * Index must match the target's concrete type: 0 needs MainActivity and 1 needs PreviewActivity,
 * or the cast throws.
 */
public final class ContextAvailableListener implements b_2 {
   public final int index;
   public final f_2 target;

   public ContextAvailableListener(BaseActivity target, int index) {
      this.index = index;
      this.target = target;
   }

   @Override
   public final void a(Context it) {
      switch(this.index) {
      case 0:
         ((MainActivity)this.target).inject();
         break;
      case 1:
         ((PreviewActivity)this.target).inject();
         break;
      case 2:
         f_2 activity = this.target;
         j_2 delegate = activity.h();
         delegate.a();
         // The returned value is discarded; this lookup sits between delegate.a() and
         // delegate.d().
         activity.getSavedStateRegistry().a("androidx:appcompat");
         delegate.d();
         break;
      default:
         ((BaseActivity)this.target).inject();
         break;
      }
   }
}
