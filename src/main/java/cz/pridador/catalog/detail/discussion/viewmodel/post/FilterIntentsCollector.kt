/*
 * Forwards an action/state pair to the wrapped collector only when its action is
 * PostAction.ViewInitialized, and silently drops every other action.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.FlowCollector

class FilterIntentsCollector(
    private val collector: FlowCollector<Pair<PostAction, DiscussionPostListViewState>>,
) : FlowCollector<Pair<PostAction, DiscussionPostListViewState>> {

    override suspend fun emit(value: Pair<PostAction, DiscussionPostListViewState>) {
        if (value.first is PostAction.ViewInitialized) {
            collector.emit(value)
        }
    }
}
