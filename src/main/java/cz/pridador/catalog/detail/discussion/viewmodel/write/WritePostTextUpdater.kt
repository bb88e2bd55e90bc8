/*
 * A stateless singleton that returns a copy of the post with only postText replaced by the given
 * text.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost

internal object WritePostTextUpdater : (DiscussionWritePost, String) -> DiscussionWritePost {
    override fun invoke(writePost: DiscussionWritePost, text: String): DiscussionWritePost =
        writePost.copy(postText = text)
}
