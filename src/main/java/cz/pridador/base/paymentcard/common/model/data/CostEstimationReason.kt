/*
 * A parcelable sealed type naming what a cost estimate is for. It is either a placed order
 * payment, given by order, invoice and payment ids, or a cart payment carrying a delivery price.
 * Each subclass writes its fields to a Parcel by hand, and its CREATOR reads them back in the same
 * order, so the two must change together.
 */
package cz.pridador.base.paymentcard.common.model.data

import android.os.Parcel
import android.os.Parcelable

sealed class CostEstimationReason : Parcelable {
    data class AfterOrderPayment(
        val orderId: String,
        val invoiceId: String,
        val paymentId: Int,
    ) : CostEstimationReason() {
        override fun describeContents() = 0

        /**
         * The fields go out as string, string, int; createFromParcel must read them in exactly
         * this order or the values shift.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(orderId)
                writeString(invoiceId)
                writeInt(paymentId)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism
             * looks up by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<AfterOrderPayment> = object : Parcelable.Creator<AfterOrderPayment> {
                override fun createFromParcel(parcel: Parcel): AfterOrderPayment {
                    return AfterOrderPayment(
                        orderId = parcel.readString()!!,
                        invoiceId = parcel.readString()!!,
                        paymentId = parcel.readInt()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<AfterOrderPayment?>(size)
            }
        }
    }

    data class CartPayment(
        val deliveryPaymentPrice: Float,
    ) : CostEstimationReason() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeFloat(deliveryPaymentPrice)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CartPayment> = object : Parcelable.Creator<CartPayment> {
                override fun createFromParcel(parcel: Parcel): CartPayment {
                    return CartPayment(
                        deliveryPaymentPrice = parcel.readFloat()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<CartPayment?>(size)
            }
        }
    }

    companion object {
        const val TAG = "CostEstimationReason"
    }
}
