/*
 * Wraps an action-state flow so that collecting it yields only AddAttachmentClicked pairs,
 * filtered by FilterIntentCollector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIntentFlow(
    private val sourceFlow: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>
) : Flow<Pair<ReviewAction, DetailWriteReviewViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>>) {
        // The source is collected anew on each collect call.
        sourceFlow.collect(FilterIntentCollector(collector))
    }
}
