/*
 * Two-argument function that returns a copy of the post with only its email replaced by the given
 * string and leaves the input post unchanged.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost

internal object WritePostEmailSetter : (DiscussionWritePost, String) -> DiscussionWritePost {

    override fun invoke(
        writePost: DiscussionWritePost,
        email: String,
    ): DiscussionWritePost {
        return writePost.copy(email = email)
    }
}
