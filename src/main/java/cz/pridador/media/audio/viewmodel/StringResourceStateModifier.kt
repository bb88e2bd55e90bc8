/*
 * Turns any given state into a copy whose toastMsg is a new Event wrapping the stored string
 * resource, with every other field unchanged.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

private class StringResourceStateModifier(private val resource: StringResource) :
    (AudiobookDetailViewState) -> AudiobookDetailViewState {

    override operator fun invoke(stateModifier: AudiobookDetailViewState): AudiobookDetailViewState {
        return stateModifier.copy(
            toastMsg = Event(resource),
        )
    }
}
