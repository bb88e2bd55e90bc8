/*
 * Builds a state change that sets contentState to an empty DataResult.Error and posts the resource
 * as a toast Event, while isLoading keeps its current value.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

private class LoadingStateModifier(private val resource: StringResource) :
    (DiscussionPostListViewState) -> DiscussionPostListViewState {
    override fun invoke(state: DiscussionPostListViewState): DiscussionPostListViewState =
        state.copy(contentState = DataResult.Error(), toastMsg = Event(resource))
}
