/*
 * Flow adapter that keeps only the send-review pairs from the upstream by collecting it through a
 * ValueIntentFilterCollector; the pairs pass through unchanged.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueIntentFilterFlow(private val upstream: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>) : Flow<Pair<ReviewAction, DetailWriteReviewViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>>) {
        upstream.collect(ValueIntentFilterCollector(collector))
    }
}
