/*
 * Holds the fields of one discussion post, including a nullable parent post id, for kotlinx
 * serialization.
 */
package cz.pridador.catalog.detail.discussion.model.request

import kotlinx.serialization.Serializable

@Serializable
data class SendDiscussionPost(
    val commodityId: Int,
    val msg: String,
    val userEmail: String,
    val anonymous: Boolean,
    val notifications: Boolean,
    val parentPostId: Int?
)
