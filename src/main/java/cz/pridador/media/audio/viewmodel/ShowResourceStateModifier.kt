/*
 * A state modifier that returns a state copy with contentState set to DataResult.Error() and
 * toastMsg set to a new Event holding the given resource.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ShowResourceStateModifier(private val resource: StringResource) :
    (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(state: AudiobookLibraryViewState) =
        state.copy(contentState = DataResult.Error(), toastMsg = Event(resource))
}
