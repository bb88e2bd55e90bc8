/*
 * Reducer for a failed load: the content becomes a DataResult.Error with no arguments, and the
 * message is wrapped in a new Event.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetErrorMessageModifier(
    private val message: StringResource,
) : (AudiobookDetailState) -> AudiobookDetailState {

    override fun invoke(state: AudiobookDetailState): AudiobookDetailState {
        // copy keeps every field that is not named here.
        return state.copy(
            contentState = DataResult.Error(),
            errorMessage = Event(message),
        )
    }
}
