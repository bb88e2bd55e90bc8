package cz.pridador.media.audio.viewmodel

/**
 * Modifier that returns an unchanged copy of the state.
 */
internal object ResetStateModifier : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    /**
     * A copy with no arguments keeps every field as it was.
     */
    override fun invoke(stateModifier: AudiobookLibraryViewState) = stateModifier.copy()
}
