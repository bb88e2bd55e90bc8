/*
 * Wraps text-change pairs in a filter that keeps the element type, so it can sit in front of any
 * consumer of the same pairs.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContentStateFilterFlow(
    private val source: Flow<Pair<DiscussionWriteEvent.TextChanged, DiscussionWriteViewState>>
) : Flow<Pair<DiscussionWriteEvent.TextChanged, DiscussionWriteViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<DiscussionWriteEvent.TextChanged, DiscussionWriteViewState>>) {
        // The flow is cold: every collect runs the source again, with this filter applied to that
        // run.
        source.collect(ContentStateFilterCollector(collector))
    }
}
