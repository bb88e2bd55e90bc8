/*
 * Builds a state change that puts the given post items into contentState as a DataResult.Success,
 * leaving isLoading, the toast and every other field as they were.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItems

private class ItemsStateModifier(private val items: DiscussionPostItems) :
    (DiscussionPostListViewState) -> DiscussionPostListViewState {
    override fun invoke(state: DiscussionPostListViewState): DiscussionPostListViewState =
        state.copy(contentState = DataResult.Success(items))
}
