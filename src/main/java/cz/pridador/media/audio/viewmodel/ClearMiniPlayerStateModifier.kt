/*
 * State reducer that returns a copy of the view state with its content reset to DataResult.Empty,
 * keeping every other field.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult

object ClearMiniPlayerStateModifier : Function1<AudiobookDetailViewState, AudiobookDetailViewState> {
    override fun invoke(state: AudiobookDetailViewState): AudiobookDetailViewState {
        return state.copy(contentState = DataResult.Empty)
    }
}
