/*
 * Reducer that replaces only toastMsg, setting it to a new Event that wraps the held
 * StringResource.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetTextReducer(
    private val resource: StringResource
) : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    /**
     * contentState and errorState are not overridden, so an error already present in the state
     * survives this reducer.
     */
    override fun invoke(stateModifier: AudiobookDetailViewState): AudiobookDetailViewState {
        return stateModifier.copy(
            toastMsg = Event(resource)
        )
    }
}
