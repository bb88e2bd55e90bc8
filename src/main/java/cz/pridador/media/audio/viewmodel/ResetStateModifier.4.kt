package cz.pridador.media.audio.viewmodel

/**
 * Returns a new view state equal to the old one, because copy is called with no changed fields.
 */
object ResetStateModifier : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    override fun invoke(oldState: AudiobookDetailViewState): AudiobookDetailViewState {
        return oldState.copy()
    }
}
