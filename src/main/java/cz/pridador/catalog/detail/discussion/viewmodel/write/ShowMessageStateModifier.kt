/*
 * Returns a copy of the view state with the progress dialog hidden and the given string resource,
 * wrapped in an Event, set as the toast message.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ShowMessageStateModifier(private val resource: StringResource) :
    (DiscussionWriteViewState) -> DiscussionWriteViewState {
    override fun invoke(state: DiscussionWriteViewState) =
        state.copy(toastMsg = Event(resource), progressDialogVisible = false)
}
