package cz.pridador.media.audio.viewmodel

// Produces an unchanged copy of the state.
private object ResetStateModifier : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    override operator fun invoke(stateModifier: AudiobookDetailViewState): AudiobookDetailViewState {
        // No arguments are overridden, so every field keeps its current value.
        return stateModifier.copy()
    }
}
