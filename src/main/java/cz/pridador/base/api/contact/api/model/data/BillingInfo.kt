/*
 * Carries four optional billing strings through Android Parcels; writeToParcel and CREATOR must
 * keep the same field order, text, ic, dic, info, because the parcel is read back by position.
 */
package cz.pridador.base.api.contact.api.model.data

import android.os.Parcel
import android.os.Parcelable

data class BillingInfo(
    val text: String?,
    val ic: String?,
    val dic: String?,
    val info: String?
) : Parcelable {

    companion object {
        const val TAG = "BillingInfo"

        @JvmField
        val CREATOR = object : Parcelable.Creator<BillingInfo> {
            // Each readString may return null, which the nullable fields accept, so absent values
            // survive the round trip.
            override fun createFromParcel(parcel: Parcel) =
                    BillingInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<BillingInfo>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(text)
            writeString(ic)
            writeString(dic)
            writeString(info)
        }
    }
}
