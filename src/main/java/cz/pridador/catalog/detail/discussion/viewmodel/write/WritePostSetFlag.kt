/*
 * Two-argument function that returns a copy of the post with its checked field set to the given
 * Boolean; it writes checked, not flag.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost

internal object WritePostSetFlag : (DiscussionWritePost, Boolean) -> DiscussionWritePost {

    override fun invoke(
        writePost: DiscussionWritePost,
        checked: Boolean,
    ): DiscussionWritePost {
        return writePost.copy(checked = checked)
    }
}
