/*
 * Builds a state transform that marks the content as an error and attaches a string resource as a
 * one-off toast event.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

/**
 * Modifier for setting the error state.
 */
internal class SetResourceStateModifier(
    private val resource: StringResource,
) : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(stateModifier: AudiobookLibraryViewState): AudiobookLibraryViewState {
        // Only contentState and toastMsg change, and playerState and the other fields are carried
        // over unchanged.
        return stateModifier.copy(
            contentState = DataResult.Error(),
            toastMsg = Event(resource)
        )
    }
}
