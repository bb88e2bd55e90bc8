/*
 * Carries a post to submit: target, text, anonymity, notification choice and email.
 */
package cz.pridador.catalog.detail.discussion.model.data

data class DiscussionWritePost(
    val productIdWithParentPost: ProductIdWithParentPost,
    val postText: String,
    val anonymousChecked: Boolean,
    val notificationsChecked: Boolean,
    val email: String,
)
