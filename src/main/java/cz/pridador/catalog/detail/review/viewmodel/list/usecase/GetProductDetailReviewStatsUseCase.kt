/*
 * Turns a stream of product ids into review statistics ready for display. For each id it
 * subscribes to the repository's stats flow and skips null results. Each stats object is mapped to
 * rating shares in percent, two-decimal recommendation and complaint rates, and a complaint color
 * chosen by getComplaintRateColor.
 */
package cz.pridador.catalog.detail.review.viewmodel.list.usecase

import cz.pridador.base.resource.ColorResource
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.model.list.data.ComplaintRateType
import cz.pridador.catalog.detail.review.model.list.data.ReviewStats
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlin.math.roundToInt
import resources.ComplaintRateColors

class GetProductDetailReviewStatsUseCase(
    private val detailReviewRepository: ReviewRepository
) : UseCase<Int, ReviewStatsFormatted> {

    override fun Flow<Int>.process(): Flow<ReviewStatsFormatted> {
        // flatMapLatest cancels the previous product's stats flow when a new id arrives, so only
        // the newest product's stats are emitted.
        return flatMapLatest { productId ->
            detailReviewRepository.loadReviewStats(productId)
        }.mapNotNull { stats ->
            if (stats == null) return@mapNotNull null
            // The total of all rating counts. Each share is count / total * 100, rounded, so 3 of
            // 8 gives 37.5 and then 38, and shares need not add up to 100. When the total is 0,
            // every share is 0, which avoids dividing by zero.
            val ratingsSum = stats.ratings.sumOf { it.count }
            ReviewStatsFormatted(
                stats = stats,
                ratings = stats.ratings.map { rating ->
                    ReviewStatsFormatted.Rating(
                        rating.count,
                        rating.value,
                        if (ratingsSum > 0) ((rating.count / ratingsSum.toDouble()) * 100).roundToInt() else 0
                    )
                }.sortedByDescending { it.value },
                recommendationRateFormatted = stats.recommendationRate?.let {
                    // The rate is scaled by 100 and printed with two decimals in the default
                    // locale, then " %" is added, so 0.1234 becomes "12.34 %". A null rate shows
                    // "?" instead.
                    StringResource.fromString("%.2f".format(it.toDouble() * 100))
                        .plus(StringResource.fromString(" %"))
                } ?: StringResource.fromString("?"),
                complaintRateFormatted = StringResource.fromString("%.2f".format((stats.complaint?.rate ?: 0.0) * 100))
                    .plus(StringResource.fromString(" %")),
                complaintRateColor = getComplaintRateColor(stats.complaint),
                isVisible = stats.purchaseCountFormatted != null,
                isEnoughRecommendations = stats.recommendationRate != null,
            )
        }
    }

    /**
     * A null complaint, or a type outside the three listed, falls through to the default color.
     */
    fun getComplaintRateColor(complaint: ReviewStats.Complaint?): ColorResource = ColorResource.fromInt(
        when (complaint?.type) {
            ComplaintRateType.LOW -> ComplaintRateColors.lowColor
            ComplaintRateType.AVERAGE -> ComplaintRateColors.averageColor
            ComplaintRateType.HIGH -> ComplaintRateColors.highColor
            else -> ComplaintRateColors.defaultColor
        }
    )
}
