/*
 * Adapts a DiscussionPost collector to accept action pairs, forwarding the post from each
 * reply-click action.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import kotlinx.coroutines.flow.FlowCollector

class PostFromOtherActionCollector<T>(private val collector: FlowCollector<DiscussionPost>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be Pairs whose first element is ReplyClicked, or a cast throws.
        val discussionPost = (value as Pair<*, *>).component1() as PostAction.ReplyClicked
        collector.emit(discussionPost.discussionPost)
    }
}
