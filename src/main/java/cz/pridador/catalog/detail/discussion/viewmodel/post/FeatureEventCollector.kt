/*
 * Forwards only action/state pairs whose action is PostAction.ReplyClicked to the downstream
 * collector. Pairs with any other action are dropped without emitting anything.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.FlowCollector

class FeatureEventCollector(
    private val downstream: FlowCollector<Pair<PostAction, DiscussionPostListViewState>>
) : FlowCollector<Pair<PostAction, DiscussionPostListViewState>> {
    override suspend fun emit(value: Pair<PostAction, DiscussionPostListViewState>) {
        // The check looks only at the action; the paired view state is passed on unchanged.
        if (value.first is PostAction.ReplyClicked) downstream.emit(value)
    }
}
