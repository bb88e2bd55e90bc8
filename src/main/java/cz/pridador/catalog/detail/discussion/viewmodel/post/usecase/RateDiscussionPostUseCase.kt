/*
 * Turns a stream of rating requests into caller-defined states through three mapper lambdas. For
 * each request it emits a loading state first. It then asks the repository to rate the post only
 * if the post has no rating yet, and maps each repository emission to an updated copy of the post.
 * An already-rated post yields a single error state instead, and a thrown exception becomes an
 * error state built from its message.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItem
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import ui.drawables.StringIds

internal class RateDiscussionPostUseCase<T>(
    private val repository: DiscussionRepository,
    private val onLoading: () -> T,
    private val onSuccess: (DiscussionPostItem) -> T,
    private val onError: (StringResource) -> T
) : UseCase<RateDiscussionPostUseCase.Data, T> {

    override fun Flow<Data>.process(): Flow<T> {
        // A new request cancels the previous one's work, so only the latest request's states reach
        // the collector.
        return transformLatest { request ->
            val discussionPostItem = request.discussionPostItem
            // A post can only be rated once, in either direction
            val actionFlow = if (!discussionPostItem.isUpRated && !discussionPostItem.isDownRated)
                repository.rateDiscussionPost(discussionPostItem.id, request.type.value)
            else null

            // When actionFlow is null, output is the single already-rated error flow, which still
            // gets the loading state before it.
            val output = actionFlow?.map {
                val isUpRated = if (request.type.value) true else discussionPostItem.isUpRated
                val isDownRated = if (!request.type.value) true else discussionPostItem.isDownRated
                // For example, rateCnt 5 becomes 6 for UP and 4 for DOWN.
                val rateCnt = discussionPostItem.rateCnt + if (request.type.value) 1 else -1

                // Only unrated posts get here, so exactly one of upRates or downRates grows by
                // one.
                onSuccess(
                    discussionPostItem.copy(
                        rateCnt = rateCnt,
                        isUpRated = isUpRated,
                        isDownRated = isDownRated,
                        discussionPost = discussionPostItem.discussionPost.copy(
                            upRates = discussionPostItem.discussionPost.upRates + if (isUpRated) 1 else 0,
                            downRates = discussionPostItem.discussionPost.downRates + if (isDownRated) 1 else 0,
                            isUpRated = isUpRated,
                            isDownRated = isDownRated
                        )
                    )
                )
            } ?: flowOf(onError(AndroidStringResource.fromInt(StringIds.alreadyRated)))

            emitAll(
                output.onStart { emit(onLoading()) }
                    .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
            )
        }
    }

    data class Data(
        val discussionPostItem: DiscussionPostItem,
        val type: RateType
    )

    /**
     * value true means an up-rating and false a down-rating.
     */
    enum class RateType(val value: Boolean) {
        UP(true),
        DOWN(false)
    }
}
