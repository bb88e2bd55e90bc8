/*
 * Turns each incoming DiscussionWritePost into a short run of caller-defined states: either one
 * input error, or progress followed by success or by the retry error. The four constructor lambdas
 * decide what T is, so the use case only chooses which state to build and when. transformLatest
 * cancels the block still running for an earlier post once a newer post arrives, so only the
 * newest post's states keep flowing. Validation runs before the repository is touched.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write.usecase

import android.util.Patterns
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import ui.drawables.StringIds

class SendPostUseCase<T : Any>(
        private val discussionRepository: DiscussionRepository,
        private val onStartSending: (PlaceHolderState) -> T,
        private val onSuccess: (PlaceHolderState) -> T,
        private val onError: (PlaceHolderState) -> T,
        private val onInputError: (StringResource) -> T
) : UseCase<DiscussionWritePost, T> {

    override fun Flow<DiscussionWritePost>.process() = transformLatest { post ->
        emitAll(
                flow {
                    // Text and email must both be non-blank, and the email must also match
                    // Android's EMAIL_ADDRESS pattern; whitespace-only text fails even with a
                    // valid email.
                    if (post.postText.isBlank() || post.email.isBlank()
                            || !Patterns.EMAIL_ADDRESS.matcher(post.email).matches()
                    ) {
                        emit(onInputError(AndroidStringResource.fromInt(StringIds.invalidPostInput)))
                        // Ends this post's flow early, so no progress state is shown and sendPost
                        // is never called.
                        return@flow
                    }

                    emit(onStartSending(PlaceHolderState.Progress()))

                    // With no parent post, null is passed as the parent id.
                    val parentPost = post.productIdWithParentPost.parentPost
                    discussionRepository.sendPost(
                            post.productIdWithParentPost.productId,
                            parentPost?.id,
                            post.postText,
                            post.anonymousChecked,
                            post.notificationsChecked,
                            post.email
                    )

                    // Reached only when sendPost returns without throwing.
                    emit(onSuccess(PlaceHolderState.Success()))
                }.catchAndPrint {
                    // The progress state may already have been emitted when this retry error
                    // arrives.
                    emit(onError(PlaceHolderState.errorTryAgain()))
                }
        )
    }
}
