/*
 * Turns a string resource into a state change that wraps it in an Event as the toast message and
 * clears isLoading, leaving other fields unchanged.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

private class ErrorStateModifier(private val resource: StringResource) :
    (DiscussionPostListViewState) -> DiscussionPostListViewState {
    override fun invoke(state: DiscussionPostListViewState): DiscussionPostListViewState =
        state.copy(toastMsg = Event(resource), isLoading = false)
}
