/*
 * Reducer that reports a failure: it posts the given string as a one-shot toast and marks the mini
 * player content as an error.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ToastStateModifier(private val resource: StringResource) :
    (AudiobookDetailViewState) -> AudiobookDetailViewState {

    /**
     * copy leaves every other field, such as contentState, unchanged.
     */
    override fun invoke(state: AudiobookDetailViewState): AudiobookDetailViewState {
        return with(state) {
            copy(
                toastMsg = Event(resource),
                playerContentState = DataResult.Error()
            )
        }
    }
}
