/*
 * Lets a rating-change pair through unless its state has submitRatingOnly set to true.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.RatingChanged
import kotlinx.coroutines.flow.FlowCollector

class FilterRatingSubmitCollector(
    private val collector: FlowCollector<Pair<RatingChanged, DetailWriteReviewViewState>>
) : FlowCollector<Pair<RatingChanged, DetailWriteReviewViewState>> {
    override suspend fun emit(value: Pair<RatingChanged, DetailWriteReviewViewState>) = when {
        // Because the comparison is != true, a null submitRatingOnly counts the same as false and
        // the pair is forwarded; only an explicit true blocks it.
        value.second.submitRatingOnly != true -> collector.emit(value)
        else -> Unit
    }
}
