/*
 * State reducer that sets the content back to DataResult.Loading, while copy keeps every other
 * field unchanged.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal object ClearContentStateModifier : (AudiobookDetailState) -> AudiobookDetailState {

    override fun invoke(state: AudiobookDetailState): AudiobookDetailState {
        return state.copy(contentState = DataResult.Loading)
    }
}
