/*
 * Holds a GradientSeekBar's colors, offset, bar size, corner radius, orientation,
 * touch-interception flag and thumb state so the view can be restored. The first constructor
 * snapshots the live view. writeToParcel and the Parcel constructor handle the fields in one fixed
 * order, which must match on both sides or every later field is misread.
 */
package gradient.seekbar

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.norribex.coloringbook.custom.gradientseekbar.GradientSeekBar
import thumb.ThumbState

/**
 * The saved state of [GradientSeekBar].
 */
class GradientSeekBarState : View.BaseSavedState {

    val startColor: Int
    val endColor: Int
    val offset: Float
    val barSize: Int
    val cornersRadius: Float
    val orientation: Int
    val interceptTouchEvent: Boolean
    val thumbState: ThumbState

    constructor(parcel: Parcelable?, view: GradientSeekBar, thumbState: ThumbState) : super(parcel) {
        startColor = view.startColor
        endColor = view.endColor
        offset = view.offset
        barSize = view.barSize
        cornersRadius = view.cornersRadius
        // Stored as the enum ordinal, so reordering that enum changes what restored states mean.
        orientation = view.orientation.ordinal
        interceptTouchEvent = view.interceptTouchEvent
        this.thumbState = thumbState
    }

    constructor(parcelSource: Parcel) : super(parcelSource) {
        startColor = parcelSource.readInt()
        endColor = parcelSource.readInt()
        offset = parcelSource.readFloat()
        barSize = parcelSource.readInt()
        cornersRadius = parcelSource.readFloat()
        orientation = parcelSource.readInt()
        // Parcel.readBoolean exists only from API 29, so older versions use an int of 1 or 0,
        // matching writeToParcel.
        interceptTouchEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) parcelSource.readBoolean() else parcelSource.readInt() == 1
        // A missing thumb state falls back to ThumbState.DEFAULT.
        thumbState = parcelSource.readParcelable<ThumbState>(ThumbState::class.java.classLoader) ?: ThumbState.DEFAULT
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)

        out.writeInt(startColor)
        out.writeInt(endColor)
        out.writeFloat(offset)
        out.writeInt(barSize)
        out.writeFloat(cornersRadius)
        out.writeInt(orientation)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            out.writeBoolean(interceptTouchEvent)
        } else {
            out.writeInt(if (interceptTouchEvent) 1 else 0)
        }

        out.writeParcelable(thumbState, flags)
    }

    companion object {
        /**
         * The framework looks up CREATOR as a static field, which JvmField provides.
         */
        @JvmField
        val CREATOR = SavedStateCreator()
    }
}
