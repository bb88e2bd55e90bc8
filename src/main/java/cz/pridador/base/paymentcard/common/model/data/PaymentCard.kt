/*
 * Holds one payment card that can be serialized with kotlinx.serialization and passed through
 * Android Parcels. writeToParcel and CREATOR must keep the same field order. displayText builds a
 * label from name and pan.
 */
package cz.pridador.base.paymentcard.common.model.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PaymentCard(
    val id: Int,
    val name: String,
    val img: String?,
    val cardType: String,
    val expireDate: String?,
    val isCommercial: Boolean,
    val isEnabled: Boolean,
    val pan: String
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentCard> {
            // Reads fields in exactly the order writeToParcel writes them; a null name, cardType
            // or pan in the parcel throws here.
            override fun createFromParcel(source: Parcel): PaymentCard {
                return PaymentCard(
                    source.readInt(),
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PaymentCard?>(size)
        }

        const val TAG = "PaymentCard"
    }

    // Shows only the PAN when the name is the same number, ignoring whitespace, asterisks and case
    val displayText: String
        get() = if (pan.replace(Regex("[\\s*]"), "").equals(name.replace(Regex("[\\s*]"), ""), ignoreCase = true)) {
            // For example, name "1234 **** 5678" and pan "1234****5678" both reduce to "12345678",
            // so only the pan is shown.
            pan
        } else {
            "${name} - ${pan}"
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(img)
        dest.writeString(cardType)
        dest.writeString(expireDate)
        // Booleans are written as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (isCommercial) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeString(pan)
    }
}
