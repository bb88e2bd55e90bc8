/*
 * Mirrors a response review as a data object, copying each field across and converting each
 * response image into an ImageUrl with its full and preview address.
 */
package cz.pridador.catalog.detail.review.model.list.data

import cz.pridador.base.api.gallery.navigation.model.ImageUrl

data class Review(
    val rating: Double,

    val description: String,

    val positives: List<String>,

    val negatives: List<String>,

    val name: String,

    val verifiedPurchase: Boolean,

    val reviewDetail: String,

    val isTranslated: Boolean,

    val flagUrl: String?,

    val images: List<ImageUrl>,

    val avatarUrl: String,
) {
    /**
     * Arguments are positional, so reordering either parameter list can silently swap same-typed
     * strings such as description and name.
     */
    constructor(review: cz.pridador.catalog.detail.review.model.list.response.Review) : this(
        review.rating,
        review.description,
        review.positives,
        review.negatives,
        review.name,
        review.verifiedPurchase,
        review.reviewDetail,
        review.isTranslated,
        review.flagUrl,
        review.images.map { image ->
            ImageUrl(
                fullUrl = image.imageUrl,
                previewUrl = image.previewImageUrl,
            )
        },
        review.avatarUrl,
    )
}
