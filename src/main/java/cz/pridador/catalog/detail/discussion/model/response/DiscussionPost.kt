/*
 * Models one discussion post, including vote counts and the viewer's own vote flags.
 */
package cz.pridador.catalog.detail.discussion.model.response

import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must appear in decoded input.
 */
@Serializable
public data class DiscussionPost(
    val id: Int,
    val user: String?,
    val userEmail: String?,
    val text: String,
    val upVotes: Int,
    val downVotes: Int,
    val isUpVotedByUser: Boolean,
    val isDownVotedByUser: Boolean,
    val created: Long,
    val children_cnt: Int?,
    val postType: Int,
    val postSourceType: Int,
    val items_cnt: Int,
)
