/*
 * Holds one post in display form, with the user as a StringResource and the creation date as a
 * LocalDate, alongside the full DiscussionPost.
 */
package cz.pridador.catalog.detail.discussion.model.data

import cz.pridador.base.utils.resource.StringResource
import kotlinx.datetime.LocalDate

data class DiscussionPostItem(
    val id: Int,
    val text: String,
    val user: StringResource,
    val rateCnt: Int,
    val dateCreated: LocalDate,
    val repliesCnt: Int,
    val isUpRated: Boolean,
    val isDownRated: Boolean,
    val discussionPost: DiscussionPost,
)
