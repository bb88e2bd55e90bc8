/*
 * Cold flow that maps upstream action/state pairs to LinkClickData through a PostDataCollector.
 * Every upstream action must be UrlClicked.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import app.ui.HtmlLinks.LinkClickData
import kotlinx.coroutines.flow.Flow

class PostDataFlow(
    private val upstream: Flow<Pair<PostAction, DiscussionPostListViewState>>
) : Flow<LinkClickData> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<LinkClickData>) {
        upstream.collect(PostDataCollector(collector))
    }
}
