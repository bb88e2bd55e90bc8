/*
 * Wraps a flow of pros-list-changed actions paired with the current view state. Each element
 * passes through a ContentStateFilterCollector before it reaches the downstream collector. That
 * collector decides which pairs survive, and each collect call subscribes to the source again.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContentStateFilterFlow(
    private val source: Flow<Pair<ReviewAction.ProsListChanged, DetailWriteReviewViewState>>,
) : Flow<Pair<ReviewAction.ProsListChanged, DetailWriteReviewViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ReviewAction.ProsListChanged, DetailWriteReviewViewState>>) =
        source.collect(
            ContentStateFilterCollector(
                collector = collector,
            ),
        )
}
