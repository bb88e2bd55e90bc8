/*
 * Reducer that wraps the held StringResource in an Event as toastMsg and sets errorState to an
 * argument-free DataResult.Error.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetResourceAndClearStateReducer(
    private val resource: StringResource
) : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    /**
     * Only toastMsg and errorState get new values, and contentState is left as copy carries it.
     */
    override fun invoke(stateModifier: AudiobookDetailViewState): AudiobookDetailViewState {
        return stateModifier.copy(
            toastMsg = Event(resource),
            errorState = DataResult.Error()
        )
    }
}
