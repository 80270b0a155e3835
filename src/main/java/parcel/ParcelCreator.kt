package parcel

import android.os.Parcel
import android.os.Parcelable
import com.norribex.coloringbook.data.model.ColorData
import com.norribex.coloringbook.data.model.ColorTable
import com.norribex.coloringbook.data.model.ColoringData
import com.norribex.coloringbook.data.model.TemplateData

/**
 * The CREATOR of the three hand-written Parcelables, by kind: 0 ColorData, 1 ColorTable,
 * 2 ColoringData. Each reads the fields in the order its writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    /**
     * kind is read at each call, so one class serves as the CREATOR of all three types, and T must
     * match kind because the result is cast unchecked; any kind other than 0 or 1 reads a
     * ColoringData, whose last int is 1 for true.
     */
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Each !! throws a NullPointerException if that string was written as null.
        0 -> ColorData(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        1 -> ColorTable(parcel.readString()!!, parcel.createStringArrayList()!!)
        else -> ColoringData(
            parcel.readString()!!,
            parcel.readParcelable(TemplateData::class.java.classLoader, TemplateData::class.java)!!,
            parcel.readInt() == 1
        )
    } as T

    /**
     * The cast is unchecked, so an array whose element type does not match T fails only when an
     * element is stored or read.
     */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<ColorData>(size)
        1 -> arrayOfNulls<ColorTable>(size)
        else -> arrayOfNulls<ColoringData>(size)
    } as Array<T?>
}
