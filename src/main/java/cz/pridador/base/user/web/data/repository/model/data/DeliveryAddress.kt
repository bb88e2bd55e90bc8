/*
 * Carries one delivery address between the response model and Android components. The secondary
 * constructor fills it from a response, and writeToParcel with CREATOR serializes it. The parcel
 * layout depends only on position, so writeToParcel and createFromParcel must handle the same
 * fields in the same order. The nullable id and type are each preceded by an int flag of 0 or 1.
 */
package cz.pridador.base.user.web.data.repository.model.data

import android.os.Parcel
import android.os.Parcelable

data class DeliveryAddress(
    val id: Int?,
    val firm: String,
    val name: String,
    val street: String,
    val city: String,
    val zipCode: String,
    val phone: String,
    val note: String,
    val type: AddressType? = null,
    val cityWithZipCode: String? = null
) : Parcelable {

    /**
     * Missing delivery fields become empty strings, type is derived from the type field, and
     * cityWithZipCode is left null.
     */
    constructor(address: cz.pridador.base.user.web.data.repository.model.response.DeliveryAddress) : this(
        id = address.id,
        firm = address.deliveryfirm ?: "",
        name = address.deliveryname ?: "",
        street = address.deliverystreet ?: "",
        city = address.deliverycity ?: "",
        zipCode = address.deliveryzipcode ?: "",
        phone = address.deliveryphone ?: "",
        note = address.deliverynote ?: "",
        type = AddressType.fromType(address.type)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag marks a null id; otherwise the flag 1 is followed by the id, so id 42 writes 1
        // and then 42.
        if (id == null) out.writeInt(0)
        else {
            out.writeInt(1); out.writeInt(id)
        }
        out.writeString(firm)
        out.writeString(name)
        out.writeString(street)
        out.writeString(city)
        out.writeString(zipCode)
        out.writeString(phone)
        out.writeString(note)
        // The enum is stored by name and restored with valueOf, so renaming an AddressType
        // constant breaks reading any parcel that holds the old name.
        if (type == null) out.writeInt(0)
        else {
            out.writeInt(1); out.writeString(type.name)
        }
        // writeString accepts null, so cityWithZipCode needs no flag; readString returns it as
        // null again.
        out.writeString(cityWithZipCode)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddress> = object :
            Parcelable.Creator<DeliveryAddress> {

            override fun createFromParcel(parcel: Parcel): DeliveryAddress {
                // Arguments are evaluated left to right, so each flag readInt is consumed before
                // its value and the reads follow the write sequence.
                return DeliveryAddress(
                    id = if (parcel.readInt() == 0) null else parcel.readInt(),
                    firm = parcel.readString(),
                    name = parcel.readString(),
                    street = parcel.readString(),
                    city = parcel.readString(),
                    zipCode = parcel.readString(),
                    phone = parcel.readString(),
                    note = parcel.readString(),
                    type = if (parcel.readInt() == 0) null else AddressType.valueOf(parcel.readString()),
                    cityWithZipCode = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DeliveryAddress?> {
                return arrayOfNulls(size)
            }

        }
    }
}
