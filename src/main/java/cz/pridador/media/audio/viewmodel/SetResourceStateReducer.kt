/*
 * Reducer that marks contentState as an argument-free DataResult.Error and sets toastMsg to a new
 * Event wrapping the held StringResource.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetResourceStateReducer(
    private val resource: StringResource
) : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    /**
     * errorState is not touched here, so a caller that needs both error fields set must use
     * another reducer.
     */
    override fun invoke(stateModifier: AudiobookDetailViewState): AudiobookDetailViewState {
        return stateModifier.copy(
            contentState = DataResult.Error(),
            toastMsg = Event(resource)
        )
    }
}
