/*
 * A state transform that puts a new Event wrapping the given string resource into toastMsg; copy
 * leaves every other field unchanged.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ErrorMessageStateUpdater(
    private val resource: StringResource
) : (DiscussionWriteViewState) -> DiscussionWriteViewState {
    override fun invoke(state: DiscussionWriteViewState): DiscussionWriteViewState =
        state.copy(toastMsg = Event(resource))
}
