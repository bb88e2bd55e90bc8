/*
 * Filters text-changed action pairs through a new ErrorFilterCollector on every collection. Only
 * pairs whose content state is successful reach the collector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorFilterFlow(
    private val upstream: Flow<Pair<ReviewAction.TextChanged, DetailWriteReviewViewState>>,
) : Flow<Pair<ReviewAction.TextChanged, DetailWriteReviewViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ReviewAction.TextChanged, DetailWriteReviewViewState>>) {
        upstream.collect(ErrorFilterCollector(collector))
    }
}
