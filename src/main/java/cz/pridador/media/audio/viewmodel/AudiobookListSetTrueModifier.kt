package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData

/**
 * Pokud stav obsahu nese data, nastaví `isSelected = true` a obalí je do Success,
 * jinak stav obsahu ponechá beze změny.
 */
private object AudiobookListSetTrueModifier : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(state: AudiobookLibraryViewState): AudiobookLibraryViewState {
        // Any state that carries data comes out as Success; when getData() yields null,
        // contentState is kept as it was.
        val newContentState = state.contentState.getData()?.copy(isSelected = true)?.let {
            DataResult.Success(it)
        } ?: state.contentState
        return state.copy(contentState = newContentState)
    }
}
