/*
 * Wraps a flow of anonymity-changed actions paired with view state and hands every element to
 * ReadyStateFilterCollector. Downstream collectors therefore see the toggle only while the content
 * is a DataResult.Success, and each collect call subscribes to the source again.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReadyStateFilterFlow(
    private val source: Flow<Pair<ReviewAction.AnonymChanged, DetailWriteReviewViewState>>,
) : Flow<Pair<ReviewAction.AnonymChanged, DetailWriteReviewViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ReviewAction.AnonymChanged, DetailWriteReviewViewState>>) =
        source.collect(
            ReadyStateFilterCollector(
                collector = collector,
            ),
        )
}
