/*
 * Returns the state with loadState reset to DataResult.Loading.IdleValue, keeping every other
 * field as it was.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult

private object ResetStateModifier : Function1<AudiobookDetailViewState, AudiobookDetailViewState> {

	override fun invoke(state: AudiobookDetailViewState): AudiobookDetailViewState {
		return state.copy(loadState = DataResult.Loading.IdleValue)
	}
}
