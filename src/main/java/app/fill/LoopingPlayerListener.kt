package app.fill

import android.media.MediaPlayer
import androidx.lifecycle.lifecycleScope
import app.editor.PremiumFragment
import databinding.PremiumBinding
import kotlinx.coroutines.launch

/**
 * Kind 1: the premium screen's video. Once prepared it plays in a loop and the cover over it is
 * hidden.
 */
class LoopingPlayerListener(
    val kind: Int,
    val fragment: PremiumFragment,
    val binding: PremiumBinding
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        mp?.start()
        mp?.isLooping = true
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            HideViewCoroutine(binding)
        }
    }
}
