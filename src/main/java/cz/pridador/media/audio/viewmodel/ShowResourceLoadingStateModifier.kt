/*
 * A state modifier that returns a copy of the state with resourceState set to DataResult.Error()
 * and toastMsg set to a new Event wrapping the given resource.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ShowResourceLoadingStateModifier(private val resource: StringResource) :
    (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(state: AudiobookLibraryViewState) =
        state.copy(resourceState = DataResult.Error(), toastMsg = Event(resource))
}
