/*
 * Acts as a Function0 whose result is chosen by the index fixed at construction: Unit for 0 and 5,
 * a value looked up through f_2, a new c_2, a banner cache, or the AdManager instance.
 */
package app.fill;

import com.norribex.coloringbook.ui.activity.MainActivity;

import java.util.HashMap;

import Q2.c_2;
import M4.n_2;
import X3.f_2;
import ads2.AdComponentProvider;
import ads2.AdManager;
import ads2.BannerCache;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchLambda implements Function0 {
   public final int index;

   public SwitchLambda(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke() {
      switch(this.index) {
      case 0:
         int value = MainActivity.defaultValue;
         return Unit.INSTANCE;
      case 1:
         f_2 app = f_2.b();
         app.a();
         return ((n_2)app.d.a(n_2.class)).c();
      case 2:
         return new c_2();
      case 3:
         return BannerCache.provider.getBannerCache();
      case 4:
         AdComponentProvider provider = AdManager.provider;
         AdManager manager = AdManager.instance;
         // Only a null instance enters the lock; an existing one is returned without locking.
         if (manager == null) {
            synchronized(provider) {
               manager = new AdManager();
               LazyKt.lazy(new SwitchLambda(6));
               new HashMap();
               AdManager.instance = manager;
            }
         }

         return manager;
      case 5:
         return Unit.INSTANCE;
      default:
         // Any index other than 0 to 5, such as the 6 built in case 4, returns the same banner
         // cache as case 3.
         return BannerCache.provider.getBannerCache();
      }
   }
}
