/*
 * Cold flow that narrows upstream action/state pairs to ReplyClicked ones. Each collect call wraps
 * the caller's collector in a fresh FeatureEventCollector.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow

class FeatureEventFlow(
    private val upstream: Flow<Pair<PostAction, DiscussionPostListViewState>>
) : Flow<Pair<PostAction, DiscussionPostListViewState>> {
    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<Pair<PostAction, DiscussionPostListViewState>>
    ) {
        upstream.collect(FeatureEventCollector(collector))
    }
}
