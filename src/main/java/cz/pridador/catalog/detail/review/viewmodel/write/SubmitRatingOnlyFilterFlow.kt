/*
 * Keeps rating-changed action pairs only when their view state has submitRatingOnly set to true.
 * It does this by routing each collection through a new SubmitRatingOnlyFilterCollector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubmitRatingOnlyFilterFlow(
    private val upstream: Flow<Pair<ReviewAction.RatingChanged, DetailWriteReviewViewState>>,
) : Flow<Pair<ReviewAction.RatingChanged, DetailWriteReviewViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ReviewAction.RatingChanged, DetailWriteReviewViewState>>) {
        upstream.collect(SubmitRatingOnlyFilterCollector(collector))
    }
}
