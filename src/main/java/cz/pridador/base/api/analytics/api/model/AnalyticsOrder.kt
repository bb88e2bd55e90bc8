/*
 * Parcelable holder of an order's id, price, VAT and delivery price, written and read field by
 * field in one fixed order so the object can pass through a Parcel.
 */
package cz.pridador.base.api.analytics.api.model

import android.os.Parcel
import android.os.Parcelable

class AnalyticsOrder(
    val orderId: String,
    val orderPrice: Double,
    val orderVat: Float,
    val orderDeliveryPrice: Float,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order String, Double, Float, Float must match createFromParcel exactly, because changing
     * one side alone shifts and misreads every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        out.writeDouble(orderPrice)
        out.writeFloat(orderVat)
        out.writeFloat(orderDeliveryPrice)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticsOrder> {
            override fun createFromParcel(parcel: Parcel) = AnalyticsOrder(
                orderId = parcel.readString() as String,
                orderPrice = parcel.readDouble(),
                orderVat = parcel.readFloat(),
                orderDeliveryPrice = parcel.readFloat(),
            )

            override fun newArray(size: Int): Array<AnalyticsOrder?> = arrayOfNulls(size)
        }
    }
}
