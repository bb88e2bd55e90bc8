/*
 * Forwards an action/state pair to the wrapped collector only when its action is
 * PostAction.ThumbUpClicked, and drops every other action.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.FlowCollector

class IntentTypeFilter(
    private val collector: FlowCollector<Pair<PostAction, DiscussionPostListViewState>>,
) : FlowCollector<Pair<PostAction, DiscussionPostListViewState>> {

    override suspend fun emit(value: Pair<PostAction, DiscussionPostListViewState>) {
        if (value.first is PostAction.ThumbUpClicked) {
            collector.emit(value)
        }
    }
}
