/*
 * Narrows a flow of (action, state) pairs to those whose action is ReviewAction.Refreshed. Each
 * collect collects the upstream through a new SubmitIntentCollector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubmitIntentFlow(private val flow: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>) :
    Flow<Pair<ReviewAction, DetailWriteReviewViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>>) {
        flow.collect(SubmitIntentCollector(collector))
    }
}
