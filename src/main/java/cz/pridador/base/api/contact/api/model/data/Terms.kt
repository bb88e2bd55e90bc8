/*
 * Parcels a title and URL pair, writing and reading both strings in the same order.
 */
package cz.pridador.base.api.contact.api.model.data

import android.os.Parcel
import android.os.Parcelable

data class Terms(
    val title: String,
    val url: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Terms> {
            // The non-null assertions throw if the parcel holds null where a string is expected,
            // since both fields are non-nullable.
            override fun createFromParcel(parcel: Parcel) =
                    Terms(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Terms>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(title)
            writeString(url)
        }
    }
}
