/*
 * Builds, once at class load, an int table indexed by Variance ordinal that maps ordinals 0, 1 and
 * 2 in order to cases 1, 2 and 3; unfilled slots stay 0.
 */
package app.reflect;

public abstract class VarianceOrdinalTable {
   public static final int[] $SwitchMap$app$reflect$Variance;

   // Maps variance ordinals to switch case indices.
   static {
      int[] ordinals = new int[Variance.values().length];
      // A NoSuchFieldError here is caught, leaving that slot at 0.
      try {
         Variance variance = Variance.INVARIANT;
         ordinals[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         Variance variance = Variance.INVARIANT;
         ordinals[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         Variance variance = Variance.INVARIANT;
         ordinals[2] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$reflect$Variance = ordinals;
   }
}
