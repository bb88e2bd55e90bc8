/*
 * State reducer that writes optional mini-player data into the view state: present data becomes
 * DataResult.Success and absent data becomes DataResult.Empty.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.media.audio.model.MiniPlayerViewData

class MiniPlayerNullableStateModifier(private val data: MiniPlayerViewData?) : Function1<AudiobookDetailViewState, AudiobookDetailViewState> {
    override fun invoke(state: AudiobookDetailViewState): AudiobookDetailViewState {
        // For example, data = null gives contentState = DataResult.Empty, the same result as
        // ClearMiniPlayerStateModifier.
        val contentState = this.data?.let { DataResult.Success(it) } ?: DataResult.Empty
        return state.copy(contentState = contentState)
    }
}
