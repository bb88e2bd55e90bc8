/*
 * Resets contentState to DataResult.Loading.IdleValue and keeps every other field of the view
 * state.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.DataResult

object ClearStateModifier : (DiscussionPostListViewState) -> DiscussionPostListViewState {
    override fun invoke(state: DiscussionPostListViewState) =
        state.copy(contentState = DataResult.Loading.IdleValue)
}
