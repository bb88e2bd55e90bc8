/*
 * Holds a product id and name, plus an optional image URL and rating, as a Parcelable value.
 */
package cz.pridador.catalog.detail.review.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class DetailReviewParams(
    val productId: Int,
    val name: String,
    val imgUrl: String? = null,
    val setRating: Int? = null
) : Parcelable {
    companion object {
        const val TAG = "DetailReviewParams"
    }
}
