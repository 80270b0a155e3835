/*
 * A checkbox that can tint its button with four theme-derived colors, one for each pair of enabled
 * and checked states. setUseMaterialThemeColors records the flag and then applies or clears the
 * tint. The tint list is built once and cached in materialTintList. onAttachedToWindow reapplies
 * it only if the flag is set and the button has no tint yet.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.bumptech.glide.d_2;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

public final class MaterialThemeCheckBox extends AppCompatCheckBox {
   /**
    * Rows pair with colorsList by index; a negative attribute means that state is absent, and
    * ColorStateList uses the first row that matches.
    */
   public static final int[][] stateList = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
   public ColorStateList materialTintList;
   public boolean useMaterialThemeColors;

   public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   public void setUseMaterialThemeColors(boolean themeColors) {
      this.useMaterialThemeColors = themeColors;
      ColorStateList tintList;
      if (themeColors) {
         tintList = this.getMaterialThemeColorsTintList();
      } else {
         tintList = null;
      }

      // Passing false sends null to setButtonTintList.
      CompoundButtonCompat.setButtonTintList(this, tintList);
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      if (this.materialTintList == null) {
         int[] colorsList = new int[4];
         int checkedColor = d_2.z(2130968878, this);
         int uncheckedColor = d_2.z(2130968897, this);
         int backgroundColor = d_2.z(2130968920, this);
         // Each color comes from d_2.J with a factor: 1.0 for the enabled checked row, 0.54 for
         // enabled unchecked, and 0.38 for both disabled rows.
         colorsList[0] = d_2.J(1.0F, backgroundColor, checkedColor);
         colorsList[1] = d_2.J(0.54F, backgroundColor, uncheckedColor);
         colorsList[2] = d_2.J(0.38F, backgroundColor, uncheckedColor);
         colorsList[3] = d_2.J(0.38F, backgroundColor, uncheckedColor);
         this.materialTintList = new ColorStateList(stateList, colorsList);
      }

      return this.materialTintList;
   }
}
