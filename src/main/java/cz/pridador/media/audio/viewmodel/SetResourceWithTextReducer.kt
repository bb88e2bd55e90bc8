/*
 * Reducer that sets contentState to an argument-free DataResult.Error and wraps the held
 * StringResource in a new Event as toastMsg.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetResourceWithTextReducer(
    private val resource: StringResource
) : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    /**
     * It produces the same two field changes as SetResourceStateReducer, and every other field is
     * passed through by copy.
     */
    override fun invoke(stateModifier: AudiobookDetailViewState): AudiobookDetailViewState {
        return stateModifier.copy(
            contentState = DataResult.Error(),
            toastMsg = Event(resource)
        )
    }
}
