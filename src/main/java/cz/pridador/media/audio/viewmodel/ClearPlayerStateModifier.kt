package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult

/**
 * Modifier for clearing the mini player state.
 */
internal object ClearPlayerStateModifier : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    /**
     * Only the player state becomes Empty; every other field is kept.
     */
    override fun invoke(stateModifier: AudiobookLibraryViewState) = stateModifier.copy(
        playerState = DataResult.Empty
    )
}
