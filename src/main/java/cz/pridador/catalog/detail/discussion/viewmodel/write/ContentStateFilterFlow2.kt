/*
 * Filters email-change events paired with the view state, forwarding each pair unchanged and in
 * source order only when its content state is a DataResult.Success. collect wraps the downstream
 * collector in ContentStateFilterCollector, which does the filtering as the source emits.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import common.Pair2
import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentStateFilterFlow2(
    private val source: Flow<Pair2<DiscussionWriteEvent.EmailChanged, DiscussionWriteViewState>>
) : Flow<Pair2<DiscussionWriteEvent.EmailChanged, DiscussionWriteViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair2<DiscussionWriteEvent.EmailChanged, DiscussionWriteViewState>>) =
        source.collect(
            ContentStateFilterCollector(collector)
        )

    class ContentStateFilterCollector<in T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Passes the value on only while the content is loaded
            (value as Pair2<*, *>).apply {
                // Only the second element is checked; the event is never read, and pairs that fail
                // are dropped without any emission.
                if ((second as DiscussionWriteViewState).contentState is DataResult.Success)
                    downstream.emit(value)
            }
        }
    }
}
