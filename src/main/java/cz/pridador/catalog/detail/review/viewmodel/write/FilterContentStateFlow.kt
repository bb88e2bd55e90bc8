/*
 * Wraps a flow of rating-change pairs so that every collection runs the source through
 * FilterContentStateCollector, letting only pairs with a Success content state reach the caller.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.RatingChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterContentStateFlow(
    private val sourceFlow: Flow<Pair<RatingChanged, DetailWriteReviewViewState>>
) : Flow<Pair<RatingChanged, DetailWriteReviewViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<RatingChanged, DetailWriteReviewViewState>>) {
        // Each collect call builds its own filter and collects the source again.
        sourceFlow.collect(FilterContentStateCollector(collector))
    }
}
