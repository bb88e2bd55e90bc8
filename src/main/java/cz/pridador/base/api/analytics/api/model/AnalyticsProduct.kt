/*
 * Parcelable analytics product line whose nullable categoryId is stored behind a presence flag, so
 * null and a real id can be told apart when read back in the same field order.
 */
package cz.pridador.base.api.analytics.api.model

import android.os.Parcel
import android.os.Parcelable

class AnalyticsProduct(
    val id: String,
    val code: String?,
    val name: String,
    val categoryId: Int?,
    val price: Double,
    val quantity: Long,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(code)
        out.writeString(name)
        // Presence flag, followed by the value only when present
        if (categoryId == null) {
            // For example, categoryId 7 is written as the ints 1 and 7, while null is the single
            // int 0.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categoryId)
        }
        out.writeDouble(price)
        out.writeLong(quantity)
    }

    companion object {
        const val TAG = "Product"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticsProduct> {
            override fun createFromParcel(parcel: Parcel) = AnalyticsProduct(
                id = parcel.readString() as String,
                code = parcel.readString(),
                name = parcel.readString() as String,
                categoryId = if (parcel.readInt() == 0) null else parcel.readInt(),
                price = parcel.readDouble(),
                quantity = parcel.readLong(),
            )

            override fun newArray(size: Int): Array<AnalyticsProduct?> = arrayOfNulls(size)
        }
    }
}
