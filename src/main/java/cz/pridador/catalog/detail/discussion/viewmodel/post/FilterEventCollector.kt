/*
 * Passes downstream only pairs whose action is PostAction.RepliesClicked. Pairs with any other
 * action are skipped and nothing is emitted for them.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.FlowCollector

class FilterEventCollector(
    private val downstream: FlowCollector<Pair<PostAction, DiscussionPostListViewState>>
) : FlowCollector<Pair<PostAction, DiscussionPostListViewState>> {
    override suspend fun emit(value: Pair<PostAction, DiscussionPostListViewState>) {
        // Only the action type is tested; the state travels along untouched.
        if (value.first is PostAction.RepliesClicked) downstream.emit(value)
    }
}
