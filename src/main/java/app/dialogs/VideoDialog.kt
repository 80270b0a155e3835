/*
 * Non-cancelable dialog that plays a looping raw video with a mark view over it and an OK button.
 * The `TYPE` argument selects which of two raw videos is played. `setupViews` sets the video URI,
 * and `bindListeners` attaches the OK handler and a `VideoPreparedListener`, which starts playback
 * and later hides the mark view. The binding keeps `btnOk`, `markView` and `videoView` as first,
 * second and third views.
 */
package app.dialogs

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.fill.DispatchingClickCallback
import base.BaseDialogFragment
import bindings.DialogViewBinding
import com.norribex.coloringbook.R
import androidx.viewbinding.ViewBindings
import extensions.setSafeClickListener

class VideoDialog : BaseDialogFragment() {

    var ready: Boolean = false

    var binding: DialogViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_video, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.btnOk
        val btnOk = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnOk)
        if (btnOk != null) {
            val layout = view as ConstraintLayout
            id = R.id.markView
            val markView = ViewBindings.findChildViewById<View>(view, R.id.markView)
            if (markView != null) {
                id = R.id.videoView
                val videoView = ViewBindings.findChildViewById<VideoView>(view, R.id.videoView)
                if (videoView != null) {
                    // Unlike the other dialogs, `layout` is cast before `markView` is looked up,
                    // but it is only used once all three views are found.
                    binding = DialogViewBinding(layout, btnOk, markView, videoView, 6)
                    return layout
                }
            }
        }
        // `id` still names the first required view that came back null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        setupVideo()
    }

    private fun setupVideo() {
        // If `TYPE` equals the `text_fill` string, the `fill_color_1` raw resource is used. Any
        // other value, including a missing argument or missing arguments, gives `brush_color_1`.
        val uri = Uri.parse(if (arguments?.getString("TYPE") == getString(R.string.text_fill)) { "android.resource://" + context?.packageName + "/raw/fill_color_1" } else { "android.resource://" + context?.packageName + "/raw/brush_color_1" })
        (this.binding!!.thirdView as VideoView).setVideoURI(uri)
    }

    /**
     * Playback is started by the prepared listener, not here.
     */
    override fun bindListeners() {
        val binding = this.binding!!
        (binding.firstView as AppCompatTextView).setSafeClickListener(DispatchingClickCallback(this, 2))
        (binding.thirdView as VideoView).setOnPreparedListener(VideoPreparedListener(this@VideoDialog))
    }

    override fun populateViews() {
        // `VideoPreparedListener` records the same screen 84 again when the video is prepared.
        trackScreen(84)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding is safe only because the prepared listener's delayed step runs in
        // the view lifecycle scope and is cancelled along with the view.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches cannot close it; dismissal goes through the OK button's
        // callback.
        setCancelable(false)
    }
}
