/*
 * Turns each action/state pair into the link click data of its UrlClicked action and drops the
 * view state.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import app.ui.HtmlLinks.LinkClickData
import kotlinx.coroutines.flow.FlowCollector

class PostDataCollector(
    private val downstream: FlowCollector<LinkClickData>
) : FlowCollector<Pair<PostAction, DiscussionPostListViewState>> {
    override suspend fun emit(value: Pair<PostAction, DiscussionPostListViewState>) {
        // Any other action makes this cast throw ClassCastException, so upstream may carry only
        // UrlClicked actions.
        downstream.emit((value.first as PostAction.UrlClicked).data)
    }
}
