/*
 * Two-argument function that returns a copy of the post with only its flag field set to the given
 * Boolean and leaves the input unchanged.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost

internal object WritePostFlagSetter : (DiscussionWritePost, Boolean) -> DiscussionWritePost {

    override fun invoke(
        writePost: DiscussionWritePost,
        flag: Boolean,
    ): DiscussionWritePost {
        return writePost.copy(flag = flag)
    }
}
