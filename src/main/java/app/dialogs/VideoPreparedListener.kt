/*
 * Starts looping playback when a VideoDialog's video is prepared and records screen 84. After 100
 * ms on the view lifecycle scope, it hides the dialog's mark view.
 */
package app.dialogs

import android.media.MediaPlayer
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoPreparedListener(
    val fragment: VideoDialog
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        fragment.trackScreen(84)
        mp?.start()
        mp?.isLooping = true
        // Using the view scope cancels the delayed hide if the view is destroyed first, before
        // `binding!!` is read.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
            fragment.binding!!.secondView.visibility = View.GONE
        }
    }
}
