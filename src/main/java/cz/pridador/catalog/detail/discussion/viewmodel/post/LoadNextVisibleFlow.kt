/*
 * Wraps a flow of bottom-reached pairs so that collectors receive only pairs whose loaded content
 * reports loadNextVisible as true.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadNextVisibleFlow(
    private val flow: Flow<Pair<PostAction.BottomReached, DiscussionPostListViewState>>,
) : Flow<Pair<PostAction.BottomReached, DiscussionPostListViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<PostAction.BottomReached,
            DiscussionPostListViewState>>) {

        // LoadNextVisibleFilter drops a pair when there is no data or the flag is false, so
        // reaching the bottom then triggers nothing.
        flow.collect(LoadNextVisibleFilter(collector))
    }
}
