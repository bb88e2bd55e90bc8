/*
 * Narrows a flow of action and state pairs to attachment-selected actions by wrapping each
 * collector in FirstTypeFilterCollector. The element type stays unchanged.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstTypeFilterFlow(
    private val upstream: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>,
) : Flow<Pair<ReviewAction, DetailWriteReviewViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>>) {
        upstream.collect(FirstTypeFilterCollector(collector))
    }
}
