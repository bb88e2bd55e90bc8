/*
 * Wraps an upstream action/state flow so that each collection runs through IntentTypeFilter,
 * leaving only ThumbUpClicked pairs for collectors.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentTypeFlow(
    private val flow: Flow<Pair<PostAction, DiscussionPostListViewState>>,
) : Flow<Pair<PostAction, DiscussionPostListViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<PostAction,
            DiscussionPostListViewState>>) {

        // A new filter is built for every collect call, so each collector gets its own pass over
        // the upstream flow.
        flow.collect(IntentTypeFilter(collector))
    }
}
