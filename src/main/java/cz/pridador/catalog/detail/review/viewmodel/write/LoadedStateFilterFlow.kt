/*
 * Applies LoadedStateFilterCollector to a flow of cons-list-changed actions paired with view
 * state. Downstream collectors therefore get a cons change only while the content is a
 * DataResult.Success. Each collect call subscribes to the source again.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadedStateFilterFlow(
    private val source: Flow<Pair<ReviewAction.ConsListChanged, DetailWriteReviewViewState>>,
) : Flow<Pair<ReviewAction.ConsListChanged, DetailWriteReviewViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ReviewAction.ConsListChanged, DetailWriteReviewViewState>>) =
        source.collect(
            LoadedStateFilterCollector(
                collector = collector,
            ),
        )
}
