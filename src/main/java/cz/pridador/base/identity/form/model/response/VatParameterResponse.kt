/*
 * Carries one VAT parameter from a response and makes it Parcelable so it can travel inside a
 * Bundle or Intent.
 */
package cz.pridador.base.identity.form.model.response

import android.os.Parcel
import android.os.Parcelable

data class VatParameterResponse(
    val code: String,
    val enabled: Boolean,
    val name: String,
    val value: String?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Code and name must be non-null
     * or requireNotNull throws, while value may be null.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readString()),
        parcel.readByte() != 0.toByte(),
        requireNotNull(parcel.readString()),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // The boolean travels as a byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VatParameterResponse> {
        override fun createFromParcel(parcel: Parcel): VatParameterResponse {
            return VatParameterResponse(parcel)
        }

        override fun newArray(size: Int): Array<VatParameterResponse?> {
            return arrayOfNulls(size)
        }
    }
}
