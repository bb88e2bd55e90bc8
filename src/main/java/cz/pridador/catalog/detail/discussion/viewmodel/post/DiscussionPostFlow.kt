/*
 * Wraps an upstream flow of discussion posts so that each collection passes items through a new
 * PostFromOtherActionCollector around the caller's collector.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import kotlinx.coroutines.flow.Flow

class DiscussionPostFlow(
    private val upstream: Flow<DiscussionPost>
) : Flow<DiscussionPost> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<DiscussionPost>) {
        upstream.collect(PostFromOtherActionCollector(collector))
    }
}
