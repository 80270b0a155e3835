package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norribex.admodule.manager.CustomNativeView

/** The hand-written view binding of the saved-work dialog (R.layout.template_dialog). */
class TemplateDialogBinding(
    val root: ConstraintLayout,
    val btnColor: AppCompatTextView,
    val imgTemplate: AppCompatImageView,
    val imgClose: AppCompatImageView,
    val imgConfirm: AppCompatImageView,
    val imgDelete: AppCompatImageView,
    val imgDownload: AppCompatImageView,
    val imgReset: AppCompatImageView,
    val imgCancel: AppCompatImageView,
    val nativeView: CustomNativeView,
    val vEmptySpace: View,
)
