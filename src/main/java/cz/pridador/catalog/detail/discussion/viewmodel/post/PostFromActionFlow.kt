/*
 * Maps each action pair to the DiscussionPost held by its replies-click action, emitting one post
 * per incoming pair.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostFromActionFlow(private val source: Flow<Pair<*, *>>) : Flow<DiscussionPost> {
    override suspend fun collect(collector: FlowCollector<DiscussionPost>) {
        // The first element must be RepliesClicked, or the cast throws ClassCastException.
        source.collect { action ->
            collector.emit((action.component1() as PostAction.RepliesClicked).discussionPost)
        }
    }
}
