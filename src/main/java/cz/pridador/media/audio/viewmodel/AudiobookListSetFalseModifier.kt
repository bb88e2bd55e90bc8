/*
 * Returns a copy of the state whose content, if it carries data, has isSelected set to false; all
 * other fields stay as they were.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData

private object AudiobookListSetFalseModifier : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(state: AudiobookLibraryViewState): AudiobookLibraryViewState {
        // Any content state that yields data is rewrapped as Success, whatever kind it was before.
        val newContentState = state.contentState.getData()?.copy(isSelected = false)?.let {
            DataResult.Success(it)
        } ?: state.contentState
        return state.copy(contentState = newContentState)
    }
}
