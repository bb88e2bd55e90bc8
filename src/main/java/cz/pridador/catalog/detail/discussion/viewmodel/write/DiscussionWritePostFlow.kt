/*
 * Extracts the DiscussionWritePost from the view state of each event and state pair, ignoring the
 * event. collect delegates to the source through a DiscussionWritePostCollector wrapping the
 * downstream collector.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import common.Pair2
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiscussionWritePostFlow(
    private val source: Flow<Pair2<DiscussionWriteEvent, DiscussionWriteViewState>>
) : Flow<DiscussionWritePost> {

    override suspend fun collect(collector: FlowCollector<DiscussionWritePost>) =
        source.collect(
            DiscussionWritePostCollector(collector)
        )

    class DiscussionWritePostCollector<in T>(
        private val downstream: FlowCollector<DiscussionWritePost>
    ) : FlowCollector<T> {
        // A post is emitted only when getData() on the content state is non-null; other pairs are
        // skipped, so downstream may get fewer items than the source emits.
        override suspend fun emit(value: T) {
            (value as Pair2<*, *>).also {
                (it.second as DiscussionWriteViewState).contentState.getData()?.let { post -> downstream.emit(post) }
            }
        }
    }
}
