/*
 * State modifier that attaches a one-shot toast for the given string and clears the loading flag
 * on any existing content.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.data
import cz.pridador.base.utils.resource.StringResource

internal class ResourceStateModifier(val resource: StringResource) : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(stateModifier: AudiobookLibraryViewState): AudiobookLibraryViewState =
        stateModifier.copy(
            toastMsg = Event(resource),
            contentState = stateModifier.contentState.data
                ?.copy(isLoading = false)
                ?.let {
                    // When content has data, it becomes Success with isLoading false; when data is
                    // null, contentState is kept unchanged.
                    DataResult.Success(
                        data = it
                    )
                } ?: stateModifier.contentState)
}
