/*
 * Carries four string fields of a web intent across process or component boundaries as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel are a pair, so their field order must
 * stay identical.
 */
package cz.pridador.base.api.log.event.api.model

import android.os.Parcel
import android.os.Parcelable

class WebIntent(
    val data: String,
    val action: String,
    val component: String,
    val sender: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebIntent> = object : Parcelable.Creator<WebIntent> {
            override fun createFromParcel(parcel: Parcel): WebIntent {
                // Reads the fields in the order writeToParcel writes them. The !! holds because
                // every property is a non-null String, so none is ever written as null.
                return WebIntent(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<WebIntent?> {
                return arrayOfNulls(size)
            }
        }
        const val TAG: String = "WebIntent"
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(data)
        out.writeString(action)
        out.writeString(component)
        out.writeString(sender)
    }
}
