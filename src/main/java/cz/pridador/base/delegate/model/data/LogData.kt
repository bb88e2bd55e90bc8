/*
 * Parcelable pair of an optional product id and an optional order id.
 */
package cz.pridador.base.delegate.model.data

import android.os.Parcel
import android.os.Parcelable

class LogData(
    var productId: Int? = null,
    var orderId: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a missing product id, 1 is followed by the value
        val productId = productId
        if (productId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productId)
        }
        dest.writeString(orderId)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LogData> {
        /**
         * Reads in the order writeToParcel writes, and Kotlin evaluates arguments left to right:
         * for productId 5 the marker 1 is read, then 5, then orderId.
         */
        override fun createFromParcel(parcel: Parcel) =
            LogData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<LogData?> {
            return arrayOfNulls(size)
        }
    }
}
