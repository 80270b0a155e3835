/*
 * Rebuilds GradientSeekBarState through its Parcel constructor and makes typed arrays for the
 * framework.
 */
package gradient.seekbar

import android.os.Parcel
import android.os.Parcelable

class SavedStateCreator: Parcelable.Creator<GradientSeekBarState> {
    override fun createFromParcel(source: Parcel): GradientSeekBarState {
        return GradientSeekBarState(source)
    }

    override fun newArray(size: Int): Array<GradientSeekBarState?> {
        return arrayOfNulls(size)
    }
}
