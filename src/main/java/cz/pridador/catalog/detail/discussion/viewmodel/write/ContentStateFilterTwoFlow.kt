/*
 * Filters anonymous-checked events paired with the view state, forwarding a pair unchanged only
 * when its content state is a DataResult.Success. collect wraps the downstream collector in
 * ContentStateFilterTwoCollector, so filtering happens in source order as items arrive.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import common.Pair2
import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentStateFilterTwoFlow(
    private val source: Flow<Pair2<DiscussionWriteEvent.AnonymousCheckedChanged, DiscussionWriteViewState>>
) : Flow<Pair2<DiscussionWriteEvent.AnonymousCheckedChanged, DiscussionWriteViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair2<DiscussionWriteEvent.AnonymousCheckedChanged, DiscussionWriteViewState>>) =
        source.collect(
            ContentStateFilterTwoCollector(collector)
        )

    class ContentStateFilterTwoCollector<in T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Passes the value on only while the content is loaded
            (value as Pair2<*, *>).apply {
                // Casting the second element throws ClassCastException if it is not a
                // DiscussionWriteViewState, because T is unchecked at compile time.
                if ((second as DiscussionWriteViewState).contentState is DataResult.Success) downstream.emit(value)
            }
        }
    }
}
