/*
 * Returns state.copy() with no arguments, so each property keeps its input value.
 */
package cz.pridador.media.audio.viewmodel

internal object ResetPagingStateModifier : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(state: AudiobookLibraryViewState): AudiobookLibraryViewState {
        return state.copy()
    }
}
