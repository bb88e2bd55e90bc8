/*
 * State reducer that replaces the view state's content with DataResult.Success wrapping the given
 * non-null mini-player data, the same data on every invoke.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.media.audio.model.MiniPlayerViewData

class MiniPlayerStateModifier(private val data: MiniPlayerViewData) : Function1<AudiobookDetailViewState, AudiobookDetailViewState> {
    override fun invoke(state: AudiobookDetailViewState): AudiobookDetailViewState {
        return state.copy(contentState = DataResult.Success(data))
    }
}
