/*
 * Holds the fields of a selectable entry plus a class reference, as a value that can pass through
 * a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 */
package cz.pridador.base.dialog.model

import android.os.Parcel
import android.os.Parcelable

data class WrapperSelectableItem(val clazz: Class<out SelectableItem>,
                                 override val id: String,
                                 override val name: String,
                                 override val desc: String?,
                                 override val imgUrl: String?,
                                 override val imgPlaceholderResId: Int,
                                 override val selected: Boolean) : SelectableItem, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WrapperSelectableItem> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(`in`: Parcel) = WrapperSelectableItem(
                `in`.readSerializable() as Class<out SelectableItem>,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<WrapperSelectableItem?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(clazz)
        out.writeString(id)
        out.writeString(name)
        out.writeString(desc)
        out.writeString(imgUrl)
        out.writeInt(imgPlaceholderResId)
        out.writeInt(if (selected) 1 else 0)
    }
}
