/*
 * Maps a view state to a copy whose fields all keep their current values.
 */
package cz.pridador.media.audio.viewmodel

private object ClearStateModifier : Function1<AudiobookDetailViewState, AudiobookDetailViewState> {

	override fun invoke(state: AudiobookDetailViewState): AudiobookDetailViewState {
		return state.copy()
	}
}
