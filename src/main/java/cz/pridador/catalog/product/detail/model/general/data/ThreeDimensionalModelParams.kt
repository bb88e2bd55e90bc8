/*
 * Carries a model URL and a product name through an Android Parcel using hand-written Parcelable
 * code. writeToParcel writes the two strings in field order, and CREATOR reads them back in that
 * same order to rebuild the object.
 */
package cz.pridador.catalog.product.detail.model.general.data

import android.os.Parcel
import android.os.Parcelable

data class ThreeDimensionalModelParams(
    val modelUrl: String,
    val productName: String,
) : Parcelable {

    companion object {

        const val TAG = "ThreeDimensionalModelParams"

        @JvmField
        val CREATOR: Parcelable.Creator<ThreeDimensionalModelParams> =
            object : Parcelable.Creator<ThreeDimensionalModelParams> {
                override fun createFromParcel(parcel: Parcel): ThreeDimensionalModelParams {
                    // The arguments are read positionally, so they must follow the write order:
                    // modelUrl first, then productName. Each !! throws if the parcel holds a null
                    // at that position.
                    return ThreeDimensionalModelParams(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ThreeDimensionalModelParams?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(modelUrl)
            writeString(productName)
        }
    }
}
