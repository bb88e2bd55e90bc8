/*
 * Turns each thumb-up action pair into an up-vote request for the rating use case, carrying the
 * clicked post item and RateType.UP.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.viewmodel.post.usecase.RateDiscussionPostUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UpVoteFlow(private val source: Flow<Pair<*, *>>) : Flow<RateDiscussionPostUseCase.Data> {
    override suspend fun collect(collector: FlowCollector<RateDiscussionPostUseCase.Data>) {
        // The source must hold only ThumbUpClicked actions first in each pair, or the cast throws
        // ClassCastException.
        source.collect { action ->
            collector.emit(RateDiscussionPostUseCase.Data(
                (action.component1() as PostAction.ThumbUpClicked).discussionPostItem,
                RateDiscussionPostUseCase.RateType.UP
            ))
        }
    }
}
