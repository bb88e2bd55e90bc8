/*
 * Unwraps the link-click data from URL-click events paired with the view state, emitting one
 * LinkClickData per pair and ignoring the state. collect routes the source through
 * PostDataCollector.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import app.ui.HtmlLinks
import common.Pair2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostDataFlow(
    private val source: Flow<Pair2<DiscussionWriteEvent.OnUrlClicked, DiscussionWriteViewState>>
) : Flow<HtmlLinks.LinkClickData> {

    override suspend fun collect(collector: FlowCollector<HtmlLinks.LinkClickData>) =
        source.collect(
            PostDataCollector(collector)
        )

    class PostDataCollector<in T>(
        private val downstream: FlowCollector<HtmlLinks.LinkClickData>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as Pair2<*, *>).apply {
                // The cast of the first element throws ClassCastException for any event other than
                // OnUrlClicked.
                downstream.emit(
                    (first as DiscussionWriteEvent.OnUrlClicked).data
                )
            }
        }
    }
}
