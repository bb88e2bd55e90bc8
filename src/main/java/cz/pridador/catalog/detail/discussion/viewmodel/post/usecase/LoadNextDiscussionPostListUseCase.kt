/*
 * Turns each request for a product and an optional parent post into a stream of screen states
 * built by caller-supplied callbacks. Requests pass through flatMapFirst to a repository call for
 * the next page of posts. The result becomes DiscussionPostItems for onSuccess, preceded by an
 * onLoading state, with an onError state if the call fails.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.flatMapFirst
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItems
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class LoadNextDiscussionPostListUseCase<T : Any>(
    private val repository: DiscussionRepository,
    val onLoading: () -> T,
    val onSuccess: (data: DiscussionPostItems) -> T,
    val onError: (errorMessage: StringResource) -> T
) : DiscussionPostUseCase<T>() {

    /**
     * The flag passed to toDiscussionPostItem is true only when a parent post is given, so replies
     * and their parent get true and top-level posts get false.
     */
    override fun Flow<ProductIdWithParentPost>.process(): Flow<T> =
        flatMapFirst { postId ->
            repository.getNextDiscussionPosts(postId.productId, postId.parentPost?.id)
                .map { model ->
                    DiscussionPostItems(
                        items = model.items.map { item -> toDiscussionPostItem(item, postId.parentPost != null) },
                        loadNextVisible = model.hasNext,
                        parentPostItem = postId.parentPost?.let { toDiscussionPostItem(it, true) }
                    ).let { discussionPostModel -> onSuccess(discussionPostModel) }
                }
                .onStart { emit(onLoading()) }
                .catchAndPrint {
                    // Errors from the repository or the mapping become a single onError state,
                    // built from the message that getMessageWithFallback returns.
                    onError(getMessageWithFallback(it)).let { message -> emit(message) }
                }
        }

}
