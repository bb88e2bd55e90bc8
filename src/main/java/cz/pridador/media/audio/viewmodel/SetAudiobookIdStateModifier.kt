package cz.pridador.media.audio.viewmodel

/**
 * Reducer built with one audiobook id. Each call returns a copy of the view state carrying that
 * id.
 */
internal class SetAudiobookIdStateModifier(val audiobookId: Int) : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    override fun invoke(oldState: AudiobookDetailViewState): AudiobookDetailViewState {
        return oldState.copy(audiobookId = audiobookId)
    }
}
