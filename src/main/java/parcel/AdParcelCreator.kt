package parcel

import android.os.Parcel
import android.os.Parcelable
import com.norribex.admodule.data.ParcelableAdBase

/** The CREATOR of ParcelableAdBase, which writes only the int 1. */
class AdParcelCreator(private val version: Int) : Parcelable.Creator<ParcelableAdBase> {

    override fun createFromParcel(parcel: Parcel): ParcelableAdBase {
        // The int is read only to step past it; the new object takes nothing from the parcel.
        parcel.readInt()
        return ParcelableAdBase()
    }

    override fun newArray(size: Int): Array<ParcelableAdBase?> = arrayOfNulls(size)
}
