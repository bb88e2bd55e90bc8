/*
 * Holds a review summary decoded with kotlinx.serialization: counts, an average, a list of value
 * and count pairs, optional complaint figures and an optional add-review action.
 */
package cz.pridador.catalog.detail.review.model.list.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails when ratingCount, ratings or reviewCount is
 * missing.
 */
@Serializable
data class ReviewStats(
    val addReviewAction: AppAction?,
    val complaint: Complaint?,
    val purchaseCountFormatted: String?,
    val ratingAverage: Double?,
    val ratingCount: Int,
    val ratings: List<Rating>,
    val recommendationRate: Double?,
    val reviewCount: Int
) {
    @Serializable
    data class Complaint(
        val description: String?,
        val rate: Double?,
        val tooltip: String?,
        val type: Int
    )

    @Serializable
    data class Rating(
        val count: Int,
        val value: Int
    )
}
