/*
 * Wraps an upstream action/state flow so that each collection passes through
 * FilterIntentsCollector, letting collectors see only ViewInitialized pairs.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIntentsFlow(
    private val flow: Flow<Pair<PostAction, DiscussionPostListViewState>>,
) : Flow<Pair<PostAction, DiscussionPostListViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<PostAction,
            DiscussionPostListViewState>>) {

        // A new filter is built for every collect call, so each collector gets its own pass over
        // the upstream flow.
        flow.collect(FilterIntentsCollector(collector))
    }
}
