/*
 * Pairs the nullable raw stats with display-ready values: formatted recommendation and complaint
 * rates, the complaint colour, rating rows and visibility flags.
 */
package cz.pridador.catalog.detail.review.model.list.data

import cz.pridador.base.resource.ColorResource
import cz.pridador.base.utils.resource.StringResource

data class ReviewStatsFormatted(
    val stats: ReviewStats?,
    val ratings: List<Rating>,
    val recommendationRateFormatted: StringResource,
    val complaintRateFormatted: StringResource,
    val complaintRateColor: ColorResource,
    val isVisible: Boolean,
    val isEnoughRecommendations: Boolean
) {
    /**
     * Percentage is an Int, so it holds whole numbers only.
     */
    data class Rating(
        val count: Int,
        val value: Int,
        val percentage: Int,
    )
}
