/*
 * Turns the review statistics response into data objects: the top-level constructor copies scalar
 * fields, converts the optional add-review action with toData, and hands the complaint and each
 * rating entry to the nested classes' own response constructors. Nullable response parts stay null
 * rather than getting defaults.
 */
package cz.pridador.catalog.detail.review.model.list.data

import cz.pridador.base.utils.action.model.data.AppAction
import app.action2.toData

data class ReviewStats(
    val addReviewAction: AppAction?,

    val complaint: Complaint?,

    val purchaseCountFormatted: String?,

    val ratingAverage: Double?,

    val ratingCount: Int,

    val ratings: List<Rating>,

    val recommendationRate: Double?,

    val reviewCount: Int,
) {
    /**
     * A missing action or complaint yields null, and ratings keep the response order and length.
     */
    constructor(response: cz.pridador.catalog.detail.review.model.list.response.ReviewStats) : this(
        addReviewAction = response.addReviewAction?.toData(),
        complaint = response.complaint?.let {
            Complaint(it)
        },
        purchaseCountFormatted = response.purchaseCountFormatted,
        ratingAverage = response.ratingAverage,
        ratingCount = response.ratingCount,
        ratings = response.ratings.map { rating ->
            Rating(rating)
        },
        recommendationRate = response.recommendationRate,
        reviewCount = response.reviewCount,
    )

    /**
     * Complaint type is the only field here that is interpreted rather than copied.
     */
    data class Complaint(
        val description: String?,

        val rate: Double?,

        val tooltip: String?,

        val type: ComplaintRateType,
    ) {
        // The type is found by matching the response code against ComplaintRateType.value. Any
        // code outside 0..3 maps to ComplaintRateType.UNKNOWN.
        constructor(response: cz.pridador.catalog.detail.review.model.list.response.ReviewStats.Complaint) : this(
            description = response.description,
            rate = response.rate,
            tooltip = response.tooltip,
            type = ComplaintRateType.values().firstOrNull { it.value == response.type } ?: ComplaintRateType.UNKNOWN,
        )
    }

    /**
     * Value and count are copied unchanged, and no check ties the counts to ratingCount.
     */
    data class Rating(
        val count: Int,

        val value: Int,
    ) {
        constructor(response: cz.pridador.catalog.detail.review.model.list.response.ReviewStats.Rating) : this(
            count = response.count,
            value = response.value,
        )
    }
}
