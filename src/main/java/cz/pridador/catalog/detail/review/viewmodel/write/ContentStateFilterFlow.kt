/*
 * Keeps only the rating-changed action pairs whose view state holds successful content. Each
 * collector is wrapped in a new ContentStateFilterCollector, and upstream is collected again every
 * time.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentStateFilterFlow(
    private val upstream: Flow<Pair<ReviewAction.RatingChanged, DetailWriteReviewViewState>>,
) : Flow<Pair<ReviewAction.RatingChanged, DetailWriteReviewViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ReviewAction.RatingChanged, DetailWriteReviewViewState>>) {
        upstream.collect(ContentStateFilterCollector(collector))
    }
}
