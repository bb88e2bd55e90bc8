/*
 * Contract for discussion data: loading the first and further pages of posts, rating and sending
 * posts, storing the unanswered-only filter and sort order, and a flow announcing sent posts.
 */
package cz.pridador.catalog.detail.discussion.repository

import cz.pridador.catalog.detail.discussion.model.data.DiscussionPosts
import cz.pridador.catalog.detail.discussion.model.data.OrderByState

import kotlinx.coroutines.flow.Flow

interface DiscussionRepository {

    fun getDiscussionPosts(
        productId: String,
        parentId: Int?,
        showOnlyWithoutAnswer: Boolean?,
        orderBy: Int?
    ): Flow<DiscussionPosts>

    /**
     * Takes no filter arguments, so an implementation must supply them from its stored state.
     */
    fun getNextDiscussionPosts(
        productId: String,
        parentId: Int?,
    ): Flow<DiscussionPosts>

    fun rateDiscussionPost(
        id: Int,
        rating: Boolean
    ): Flow<Any>

    suspend fun sendPost(
        productId: String,
        parentId: Int?,
        postText: String,
        anonymous: Boolean,
        notifications: Boolean,
        email: String
    )

    fun setShowOnlyWithoutAnswer(
        showOnlyWithoutAnswer: Boolean
    )

    /**
     * Declared nullable, while DiscussionApiRepository narrows it to non-null Boolean.
     */
    fun getShowOnlyWithoutAnswer(): Flow<Boolean?>

    fun setOrderBy(
        orderBy: OrderByState
    )

    fun getOrderBy(): Flow<OrderByState>

    fun getProcessedDiscussionPosts(): Flow<Unit>
}
