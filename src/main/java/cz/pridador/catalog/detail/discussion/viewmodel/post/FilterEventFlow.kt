/*
 * Cold flow that narrows upstream action/state pairs to RepliesClicked ones by collecting upstream
 * through a new FilterEventCollector on each collect call.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow

class FilterEventFlow(
    private val upstream: Flow<Pair<PostAction, DiscussionPostListViewState>>
) : Flow<Pair<PostAction, DiscussionPostListViewState>> {
    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<Pair<PostAction, DiscussionPostListViewState>>
    ) {
        upstream.collect(FilterEventCollector(collector))
    }
}
