/*
 * Builds a state transform that puts fixed mini player data into the player state as a success
 * result.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.media.audio.model.MiniPlayerViewData

/**
 * Modifier for setting the mini player data.
 */
internal class SetMiniPlayerStateModifier(
    private val viewData: MiniPlayerViewData,
) : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(stateModifier: AudiobookLibraryViewState): AudiobookLibraryViewState {
        // Only playerState changes, and every other field is copied from the input.
        return stateModifier.copy(
            playerState = DataResult.Success(viewData),
        )
    }
}
