/*
 * Collector that forwards an (action, state) pair only when its action is SendReviewClicked and
 * silently drops every other pair.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

class ValueIntentFilterCollector(private val collector: FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>>) : FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>> {
    override suspend fun emit(value: Pair<ReviewAction, DetailWriteReviewViewState>) {
        if (value.first is ReviewAction.SendReviewClicked) {
            collector.emit(value)
        }
    }
}
