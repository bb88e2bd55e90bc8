/*
 * Wraps a rating-change flow so that collecting it applies FilterRatingSubmitCollector and drops
 * pairs whose state has submitRatingOnly equal to true.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.RatingChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterRatingSubmitFlow(
    private val sourceFlow: Flow<Pair<RatingChanged, DetailWriteReviewViewState>>
) : Flow<Pair<RatingChanged, DetailWriteReviewViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<RatingChanged, DetailWriteReviewViewState>>) {
        // Each collect call builds its own filter and collects the source again.
        sourceFlow.collect(FilterRatingSubmitCollector(collector))
    }
}
