/*
 * Supplies, as a Function0, one of three things from its activity: the default ViewModel provider
 * factory, its ViewModelStore, or its default creation extras. The index set at construction picks
 * which one, in a repeating cycle of three.
 */
package app.fill;

import androidx.activity.ComponentActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelOwnerLambda extends Lambda implements Function0 {
   /**
    * Chosen by index mod 3 for 0 to 28: 0 gives the factory, 1 the store, 2 the extras; for
    * example, 13 is 1 mod 3 and returns the store.
    */
   public final int index;
   /**
    * The activity whose ViewModel values are read; fixed at construction.
    */
   public final ComponentActivity owner;

   public ViewModelOwnerLambda(ComponentActivity owner, int index) {
      super(0);
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // Each call reads the value from the owner afresh; nothing is cached here.
      switch(this.index) {
      case 0:
         return this.owner.getDefaultViewModelProviderFactory();
      case 1:
         return this.owner.getViewModelStore();
      case 2:
         return this.owner.getDefaultViewModelCreationExtras();
      case 3:
         return this.owner.getDefaultViewModelProviderFactory();
      case 4:
         return this.owner.getViewModelStore();
      case 5:
         return this.owner.getDefaultViewModelCreationExtras();
      case 6:
         return this.owner.getDefaultViewModelProviderFactory();
      case 7:
         return this.owner.getViewModelStore();
      case 8:
         return this.owner.getDefaultViewModelCreationExtras();
      case 9:
         return this.owner.getDefaultViewModelProviderFactory();
      case 10:
         return this.owner.getViewModelStore();
      case 11:
         return this.owner.getDefaultViewModelCreationExtras();
      case 12:
         return this.owner.getDefaultViewModelProviderFactory();
      case 13:
         return this.owner.getViewModelStore();
      case 14:
         return this.owner.getDefaultViewModelCreationExtras();
      case 15:
         return this.owner.getDefaultViewModelProviderFactory();
      case 16:
         return this.owner.getViewModelStore();
      case 17:
         return this.owner.getDefaultViewModelCreationExtras();
      case 18:
         return this.owner.getDefaultViewModelProviderFactory();
      case 19:
         return this.owner.getViewModelStore();
      case 20:
         return this.owner.getDefaultViewModelCreationExtras();
      case 21:
         return this.owner.getDefaultViewModelProviderFactory();
      case 22:
         return this.owner.getViewModelStore();
      case 23:
         return this.owner.getDefaultViewModelCreationExtras();
      case 24:
         return this.owner.getDefaultViewModelProviderFactory();
      case 25:
         return this.owner.getViewModelStore();
      case 26:
         return this.owner.getDefaultViewModelCreationExtras();
      case 27:
         return this.owner.getDefaultViewModelProviderFactory();
      case 28:
         return this.owner.getViewModelStore();
      // Index 29 keeps the cycle, but any index above it or below zero also lands here and returns
      // the creation extras.
      default:
         return this.owner.getDefaultViewModelCreationExtras();
      }
   }
}
