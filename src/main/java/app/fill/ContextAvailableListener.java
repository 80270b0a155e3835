/*
 * Runs one of four setup actions on its activity once a Context is available, picked by the index
 * given at construction; the Context argument itself is not used.
 */
package app.fill;

import android.content.Context;

import base.BaseActivity;
import com.norribex.coloringbook.ui.activity.MainActivity;
import com.norribex.coloringbook.ui.activity.PreviewActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class ContextAvailableListener implements OnContextAvailableListener {
   public final int index;
   public final AppCompatActivity target;

   public ContextAvailableListener(BaseActivity target, int index) {
      this.index = index;
      this.target = target;
   }

   @Override
   public final void onContextAvailable(Context it) {
      // Cases 0 and 1 cast the target to a specific activity class, so an index that does not
      // match the activity's class throws ClassCastException.
      switch(this.index) {
      case 0:
         ((MainActivity)this.target).inject();
         break;
      case 1:
         ((PreviewActivity)this.target).inject();
         break;
      case 2:
         AppCompatActivity activity = this.target;
         AppCompatDelegate delegate = activity.getDelegate();
         delegate.installViewFactory();
         // Takes the bundle saved under this key out of the registry and ignores it, before the
         // delegate's onCreate runs with null state.
         activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
         delegate.onCreate(null);
         break;
      default:
         ((BaseActivity)this.target).inject();
         break;
      }
   }
}
