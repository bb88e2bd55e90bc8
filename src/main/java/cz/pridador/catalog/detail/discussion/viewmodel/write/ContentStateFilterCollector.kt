/*
 * Passes on a text-change pair only when its content has loaded successfully, so downstream code
 * can rely on contentState being DataResult.Success.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.FlowCollector

internal class ContentStateFilterCollector(
    private val collector: FlowCollector<Pair<DiscussionWriteEvent.TextChanged, DiscussionWriteViewState>>
) : FlowCollector<Pair<DiscussionWriteEvent.TextChanged, DiscussionWriteViewState>> {
    override suspend fun emit(value: Pair<DiscussionWriteEvent.TextChanged, DiscussionWriteViewState>) {
        // Only passes on values whose content has loaded successfully.
        if (value.second.contentState is DataResult.Success) {
            // The same pair object is forwarded in arrival order; any other contentState results
            // in no emission at all.
            collector.emit(value)
        }
    }
}
