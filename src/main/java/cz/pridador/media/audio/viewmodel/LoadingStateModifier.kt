/*
 * Turns any given state into a copy whose content state is a DataResult.Error and whose toastMsg
 * is an Event holding the stored string resource; all other fields are copied unchanged.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

private class LoadingStateModifier(private val resource: StringResource) :
    (AudiobookDetailViewState) -> AudiobookDetailViewState {

    override operator fun invoke(stateModifier: AudiobookDetailViewState): AudiobookDetailViewState {
        return stateModifier.copy(
            contentState = DataResult.Error(),
            toastMsg = Event(resource),
        )
    }
}
