package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view lookup of the screens' hand-written bindings: ViewBindings.findChildViewById. */
public final class c_2 {

   private c_2() {
   }

   public static View v(int id, View rootView) {
      return ViewBindings.findChildViewById(rootView, id);
   }
}
