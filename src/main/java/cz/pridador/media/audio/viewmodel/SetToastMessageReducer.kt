/*
 * This reducer marks the library content as failed and queues the given message as a one-shot
 * toast event. Every other field of the state is left unchanged.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetToastMessageReducer(private val resource: StringResource) : (AudiobookLibraryViewState) -> (AudiobookLibraryViewState) {
    override fun invoke(stateModifier: AudiobookLibraryViewState): (AudiobookLibraryViewState) {
        return stateModifier.copy(contentState = DataResult.Error(), toastMsg = Event(resource))
    }
}
