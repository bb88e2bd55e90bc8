/*
 * Maps a state to an argument-free state.copy(), changing no property.
 */
package cz.pridador.media.audio.viewmodel

internal object ResetSortStateModifier : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(state: AudiobookLibraryViewState) = state.copy()
}
