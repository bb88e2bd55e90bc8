/*
 * Turns each thumb-down action pair into a down-vote request for the rating use case, carrying the
 * clicked post item and RateType.DOWN.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.viewmodel.post.usecase.RateDiscussionPostUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DownVoteFlow(private val source: Flow<Pair<*, *>>) : Flow<RateDiscussionPostUseCase.Data> {
    override suspend fun collect(collector: FlowCollector<RateDiscussionPostUseCase.Data>) {
        // Only the pair's first element is read, and it must be a ThumbDownClicked (as
        // DownVoteActionFilterFlow ensures), or the cast throws ClassCastException.
        source.collect { action ->
            collector.emit(RateDiscussionPostUseCase.Data(
                (action.component1() as PostAction.ThumbDownClicked).discussionPostItem,
                RateDiscussionPostUseCase.RateType.DOWN
            ))
        }
    }
}
