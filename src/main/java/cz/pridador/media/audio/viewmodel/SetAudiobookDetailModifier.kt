/*
 * Reducer for a loaded detail: the content becomes DataResult.Success(detail), and copy keeps all
 * other fields.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.media.audio.model.AudiobookDetail

internal class SetAudiobookDetailModifier(
    private val detail: AudiobookDetail,
) : (AudiobookDetailState) -> AudiobookDetailState {

    override fun invoke(state: AudiobookDetailState): AudiobookDetailState {
        return state.copy(contentState = DataResult.Success(detail))
    }
}
