/*
 * Turns a detail view state into an error state, with an empty DataResult.Error as content and a
 * one-shot toast event holding the given string resource.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ErrorStateModifier(private val resource: StringResource) : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    override fun invoke(input: AudiobookDetailViewState): AudiobookDetailViewState {
        // copy keeps every other field of the input state unchanged.
        return input.copy(
            contentState = DataResult.Error(),
            toastMsg = Event(resource)
        )
    }
}
