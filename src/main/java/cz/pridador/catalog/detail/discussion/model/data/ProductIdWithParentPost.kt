/*
 * Makes a product id paired with an optional parent post Parcelable. writeToParcel writes the id,
 * a 0/1 presence flag, then the post's own fields, and CREATOR reads them back in exactly that
 * order.
 */
package cz.pridador.catalog.detail.discussion.model.data

import android.os.Parcel
import android.os.Parcelable

data class ProductIdWithParentPost(
    val productId: String,
    val parentPost: DiscussionPost?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)

        // A null post writes nothing, so the flag tells the reader whether post fields follow.
        if (parentPost == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            parentPost.writeToParcel(out, flags)
        }
    }

    companion object {

        const val TAG = "ProductIdWithParentPost"

        @JvmField
        val CREATOR: Parcelable.Creator<ProductIdWithParentPost> = object : Parcelable.Creator<ProductIdWithParentPost> {
            override fun createFromParcel(parcel: Parcel): ProductIdWithParentPost {
                // Reads must mirror the write order; the id is always written non-null, so the !!
                // holds for parcels from writeToParcel.
                return ProductIdWithParentPost(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else DiscussionPost.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ProductIdWithParentPost?> {
                return arrayOfNulls(size)
            }
        }
    }
}
