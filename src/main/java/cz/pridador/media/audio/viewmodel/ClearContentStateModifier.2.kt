/*
 * State modifier that returns a copy of the view state with its content set to DataResult.Loading.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal object ClearContentStateModifier : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(stateModifier: AudiobookLibraryViewState): AudiobookLibraryViewState =
        stateModifier.copy(contentState = DataResult.Loading)
}
