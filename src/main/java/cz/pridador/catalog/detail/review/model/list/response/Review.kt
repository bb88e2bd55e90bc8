/*
 * Holds one product review decoded with kotlinx.serialization, including reviewer details, pros
 * and cons, and attached images.
 */
package cz.pridador.catalog.detail.review.model.list.response

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field other than the nullable flagUrl is missing, because no field has a
 * default.
 */
@Serializable
data class Review(
    val description: String,
    val positives: List<String>,
    val negatives: List<String>,
    val rating: Double,
    val name: String,
    val verifiedPurchase: Boolean,
    val reviewDetail: String,
    val isTranslated: Boolean,
    val flagUrl: String?,
    val images: List<ImageUrl>,
    val avatarUrl: String
) {

    @Serializable
    data class ImageUrl(
        val imageUrl: String,
        val previewImageUrl: String
    )
}
