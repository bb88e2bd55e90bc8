/*
 * State reducer that stores the given mini-player data as Success, or as Empty when the data is
 * null, changing no other field.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.media.audio.model.MiniPlayerViewData

private class MiniPlayerStateUpdate(private val `data`: MiniPlayerViewData?) : Function1<AudiobookLibraryViewState, AudiobookLibraryViewState> {
  override fun invoke(stateModifier: AudiobookLibraryViewState): AudiobookLibraryViewState = stateModifier.copy(miniPlayer = if (`data` == null) DataResult.Empty else DataResult.Success(`data`))
}
