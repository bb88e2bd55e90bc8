/*
 * Carries a payment request type as an Android Parcelable; only that one int goes through the
 * parcel, so an open subclass must write and read any extra fields itself.
 */
package cz.pridador.base.api.payment.api

import android.os.Parcel
import android.os.Parcelable

open class PaymentRequest(var paymentRequestType: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paymentRequestType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads back the single int that writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(parcel.readInt())

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentRequest> {
            override fun createFromParcel(parcel: Parcel): PaymentRequest = PaymentRequest(parcel)
            override fun newArray(size: Int): Array<PaymentRequest?> = arrayOfNulls(size)
        }
    }
}
