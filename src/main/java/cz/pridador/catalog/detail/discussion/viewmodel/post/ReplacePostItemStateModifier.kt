/*
 * Builds a reducer that swaps one post in the loaded list for a new version, matched by id, and
 * always closes the progress dialog.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItem
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItems

fun ReplacePostItemStateModifier(item: DiscussionPostItem): (cz.pridador.catalog.detail.discussion.viewmodel.post.DiscussionPostListViewState) -> cz.pridador.catalog.detail.discussion.viewmodel.post.DiscussionPostListViewState = {
    val newState = it.contentState.getData()?.let { data ->
        val posts = data.items.map { post ->
            when (post.id == item.id) {
                // Every post with a matching id is replaced, and with no match the items stay as
                // they were.
                true -> item
                false -> post
            }
        }

        // When getData yields null, the old contentState is kept unchanged.
        DataResult.Success(data.copy(items = posts))
    }

    it.copy(contentState = newState ?: it.contentState, progressDialogVisible = false)
}
