/*
 * Loads product discussion posts page by page through the Ktor service and keeps the list's filter
 * and sort choices. Both page methods share one paginator and read hasNext from it after each
 * fetch, and a successful send notifies a separate flow that listeners can use to reload.
 */
package cz.pridador.catalog.detail.discussion.repository

import cz.pridador.base.action.resolver.model.data.Pagination
import cz.pridador.base.action.resolver.model.response.Paging
import cz.pridador.base.action.resolver.model.response.Pagination as PaginationResponse
import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.catalog.detail.discussion.api.DiscussionKtorService
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPosts
import cz.pridador.catalog.detail.discussion.model.data.OrderByState
import cz.pridador.catalog.detail.discussion.model.request.SendDiscussionPost

import coroutines.dispatchers.DispatchersProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import javax.inject.Provider

class DiscussionApiRepository(private val discussionService: Provider<DiscussionKtorService>) :
    DiscussionRepository {

    /**
     * Receives Unit only after sendPost's request returns without throwing.
     */
    private val processedPosts = sharedLatest<Unit>()

    private val showOnlyWithoutAnswer = MutableStateFlow(false)
    private val orderBy = MutableStateFlow(OrderByState.MOST_USEFUL)

    /**
     * Each page request calls the Provider anew and wraps the response's hasNext, total_cnt and
     * items into the paging shape, mapping each item with the DiscussionPost constructor.
     */
    private val discussionPagination =
        Pagination.CompatPage({
            val posts = discussionService.get().getDiscussionPosts(it)
            PaginationResponse.CompatPage(Paging.CompatPage(posts.hasNext, posts.total_cnt), posts.items)
        }, ::DiscussionPost)

    /**
     * For example productId 123, no parent, false and order 1 at start 0 yield
     * ...?id=123&pageStart=0&pageSize=25&showOnlyWithoutAnswer=false&orderBy=1, and a null
     * argument drops its parameter.
     */
    private fun getUrlCreator(productId: String, parentId: Int?, showOnlyWithoutAnswer: Boolean?, orderBy: Int?): (Int) -> String = PostsUrlBuilder(productId, parentId, showOnlyWithoutAnswer, orderBy)

    override fun getDiscussionPosts(
        productId: String,
        parentId: Int?,
        showOnlyWithoutAnswer: Boolean?,
        orderBy: Int?
    )
    : Flow<DiscussionPosts> = flow {
        val firstPosts =  discussionPagination.getFirst(getUrlCreator(productId, parentId, showOnlyWithoutAnswer, orderBy))
        emit(DiscussionPosts(firstPosts, discussionPagination.hasNext))
    }.flowOn(DispatchersProvider.io)

    override fun getNextDiscussionPosts(productId: String, parentId: Int?): Flow<DiscussionPosts> = flow {
        // Filters come from the stored flows, not the caller, so values passed directly to
        // getDiscussionPosts but never set through the setters are not reused here.
        val nextPosts =  discussionPagination.getNext(getUrlCreator(productId, parentId, getShowOnlyWithoutAnswer().first(), getOrderBy().first().id))
        emit(DiscussionPosts(nextPosts, discussionPagination.hasNext))
    }.flowOn(DispatchersProvider.io)

    override fun rateDiscussionPost(id: Int, rating: Boolean): Flow<Any> = flow<BaseResponse> {
        emit(discussionService.get().rateDiscussionPost(id, rating))
    }.flowOn(DispatchersProvider.io)

    override suspend fun sendPost(productId: String, parentId: Int?, postText: String, anonymous: Boolean, notifications: Boolean, email: String) {
        // A productId that is not a decimal integer makes toInt throw before any request is sent.
        discussionService.get().sendDiscussionPost(SendDiscussionPost(productId.toInt(), postText, email, anonymous, notifications, parentId))
        // Skipped if the request throws, so listeners only hear of successful posts.
        processedPosts.emit(Unit)
    }

    override fun setShowOnlyWithoutAnswer(showOnlyWithoutAnswer: Boolean) {
        this.showOnlyWithoutAnswer.value = showOnlyWithoutAnswer
    }

    /**
     * The StateFlow view yields its current value first, which lets first() in
     * getNextDiscussionPosts return without waiting.
     */
    override fun getShowOnlyWithoutAnswer(): Flow<Boolean> = showOnlyWithoutAnswer.asSharedFlow()

    override fun setOrderBy(orderBy: OrderByState) {
        this.orderBy.value = orderBy
    }

    override fun getOrderBy(): Flow<OrderByState> = orderBy.asSharedFlow()

    override fun getProcessedDiscussionPosts(): Flow<Unit> = processedPosts.asSharedFlow()
}
