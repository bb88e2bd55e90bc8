/*
 * Reducer that returns a copy of the view state with its content set back to Loading, keeping
 * every other field.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult

object ClosePlayerStateModifier : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    override fun invoke(oldState: AudiobookDetailViewState): AudiobookDetailViewState {
        return oldState.copy(contentState = DataResult.Loading)
    }
}
