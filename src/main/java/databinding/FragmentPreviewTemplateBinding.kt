/*
 * Inflates the template preview layout and looks up each of its controls once, passing them to the
 * constructor, so the binding holds every view the preview screen reads, including the view a
 * native ad renders into.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.coloringbook.R

/** The view binding of the template preview. */
class FragmentPreviewTemplateBinding(
    val root: View,
    val imgBack: View,
    val imgPreview: ImageView,
    val loadingView: View,
    val btnFill: TextView,
    val btnBrush: TextView,
    val textFill: TextView,
    val textBrush: TextView,
    val btnTry: View,
    val nativeView: CustomNativeView,
) {
    companion object {
        /**
         * parent and attachToParent go straight to LayoutInflater: when attachToParent is true the
         * returned view is the parent, not the layout's root, and the lookups then search the
         * parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPreviewTemplateBinding {
            val root = inflater.inflate(R.layout.fragment_preview_template, parent, attachToParent)
            // The views are passed in constructor order; the id native_view supplies nativeView.
            return FragmentPreviewTemplateBinding(
                root, root.findViewById(R.id.imgBack), root.findViewById(R.id.imgPreview),
                root.findViewById(R.id.loadingView), root.findViewById(R.id.btnFill),
                root.findViewById(R.id.btnBrush), root.findViewById(R.id.textFill),
                root.findViewById(R.id.textBrush), root.findViewById(R.id.btnTry),
                root.findViewById(R.id.native_view)
            )
        }
    }
}
