/*
 * Payment request that also carries a product id, written to and restored from a Parcel after the
 * fields of PaymentRequest.
 */
package cz.pridador.base.payment.fragment.fastorder

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.api.payment.api.PaymentRequest

class ProductPaymentRequest: PaymentRequest {

    constructor(paymentRequestType: Int, productId: String): super(paymentRequestType) {
        this.productId = productId
    }

    constructor(parcel: Parcel): super(parcel) {
        // Must read in the order writeToParcel writes: base fields first, then the id; a null
        // string becomes an empty id.
        productId = parcel.readString().orEmpty()
    }

    val productId: String

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeString(productId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild instances, so it has to be exposed
         * with JvmField.
         */
        @JvmField val CREATOR = ProductPaymentRequestCreator()
    }

    class ProductPaymentRequestCreator: Parcelable.Creator<ProductPaymentRequest> {
        override fun createFromParcel(parcel: Parcel): ProductPaymentRequest {
            return ProductPaymentRequest(parcel)
        }

        override fun newArray(size: Int): Array<ProductPaymentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
