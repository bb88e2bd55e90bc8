package cz.pridador.catalog.detail.discussion.viewmodel.post.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItems
import cz.pridador.catalog.detail.discussion.model.data.DiscussionSettings
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Callbacks map each load stage to the caller's type T.
 */
internal class LoadDiscussionPostListUseCase<T>(
    private val repository: DiscussionRepository,
    private val onSetProductIdWithParentPost: (ProductIdWithParentPost) -> T,
    private val onLoading: () -> T,
    private val onSuccess: (DiscussionPostItems) -> T,
    private val onError: (StringResource) -> T
) : DiscussionPostUseCase<T>() {

    /**
     * Upstream must emit only ProductIdWithParentPost; a new one cancels the loading started for
     * the previous one.
     */
    override fun Flow<ProductIdWithParentPost>.process(): Flow<T> = this
        .transformLatest { productIdWithParentPost ->
            // Changing the sort order or the unanswered-only filter restarts the request. The
            // product/parent event goes out first, and loading goes out only if no result arrives
            // in time.
            val mappedPostsFlow = repository.getOrderBy()
                .combineLatest(repository.getShowOnlyWithoutAnswer()) { orderBy, showOnlyWithoutAnswer -> DiscussionSettings(showOnlyWithoutAnswer ?: false, orderBy) }
                .transformLatest { settings ->
                    emitAll(
                        repository.getDiscussionPosts(
                            productIdWithParentPost.productId,
                            productIdWithParentPost.parentPost?.id,
                            settings.showOnlyWithoutAnswer,
                            settings.orderBy.id
                        )
                            .map { discussionPosts ->
                                onSuccess(
                                    DiscussionPostItems(
                                        items = discussionPosts.items.map { toDiscussionPostItem(it, productIdWithParentPost.parentPost != null) },
                                        loadNextVisible = discussionPosts.hasNext,
                                        parentPostItem = productIdWithParentPost.parentPost?.let { toDiscussionPostItem(it, true) }
                                    )
                                )
                            }
                            .emitItemIfNotEmittedInTime(onLoading = { onLoading() })
                    )
                }
                .onStart { emit(onSetProductIdWithParentPost(productIdWithParentPost)) }
                .catchAndPrint { emit(onError(it.getMessageWithFallback())) }

            // A failure becomes one onError value and ends this inner flow; the next upstream
            // value starts a fresh one.
            emitAll(mappedPostsFlow)
        }

}
