/*
 * Holds the template catalogue's inflated root and the three views its code fills.
 */
package com.norribex.coloringbook.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norribex.coloringbook.R
import com.norribex.coloringbook.custom.imageslider.ImageSlider

/** The view binding of the template catalogue: the slider, the categories, the templates. */
class FragmentTemplateBinding(
    val root: View,
    val slider: ImageSlider,
    val rcvCategory: RecyclerView,
    val rcvTemplate: RecyclerView,
) {
    companion object {
        /**
         * Inflates fragment_template with the caller's parent and attach choice, then finds the
         * slider and both lists by id under the view the inflater returns.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTemplateBinding {
            val root = inflater.inflate(R.layout.fragment_template, parent, attachToParent)
            return FragmentTemplateBinding(
                root, root.findViewById(R.id.slider), root.findViewById(R.id.rcvCategory), root.findViewById(R.id.rcvTemplate)
            )
        }
    }
}
