package cz.pridador.media.audio.viewmodel

// Produces an unchanged copy of the state.
private object ClearStateModifier : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    /**
     * No arguments are overridden, so every field equals the input's.
     */
    override operator fun invoke(stateModifier: AudiobookDetailViewState): AudiobookDetailViewState =
        stateModifier
            .copy()
}
