package thumb

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The thumb's saved look: its radius in pixels. DEFAULT (radius 0) keeps the bar's own. */
@Parcelize
data class ThumbState(val radius: Int) : Parcelable {
    companion object {
        val DEFAULT = ThumbState(0)
    }
}
