/*
 * Parcelable list of AnalyticsProduct with helpers that gather the product codes. Parceling writes
 * the count, then each product in sequence, and reading parses that many products back from the
 * same parcel.
 */
package cz.pridador.base.api.analytics.api.model

import android.os.Parcel
import android.os.Parcelable

class AnalyticsProducts(
    val products: List<AnalyticsProduct>,
) : Parcelable {

    /**
     * Builds a fresh list on every access and skips products whose code is null.
     */
    val codesList: ArrayList<String>
        get() = ArrayList(products.mapNotNull { it.code })

    /**
     * Joins codes with ", " and adds no separator after the last one; unlike codesList it keeps
     * nulls, so codes A, null, B give "A, null, B".
     */
    override fun toString(): String = buildString {
        products.forEachIndexed { index, product ->
            append(product.code)
            if (index < products.count() - 1) append(", ")
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(products.size)
        products.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticsProducts> {
            override fun createFromParcel(parcel: Parcel) = AnalyticsProducts(
                buildList {
                    // The leading count decides how many products are read, so a count of zero
                    // yields an empty list.
                    repeat(parcel.readInt()) {
                        add(AnalyticsProduct.CREATOR.createFromParcel(parcel))
                    }
                }
            )

            override fun newArray(size: Int): Array<AnalyticsProducts?> = arrayOfNulls(size)
        }
    }
}
