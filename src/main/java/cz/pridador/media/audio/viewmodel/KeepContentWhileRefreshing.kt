/*
 * State reducer that keeps already loaded content during a refresh and otherwise resets content to
 * Loading, leaving other fields unchanged.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal object KeepContentWhileRefreshing : Function1<AudiobookLibraryViewState, AudiobookLibraryViewState> {
  /**
   * Both conditions must hold: Success with refreshing false still becomes Loading.
   */
  override fun invoke(stateModifier: AudiobookLibraryViewState): AudiobookLibraryViewState = stateModifier.copy(contentState = if (stateModifier.contentState is DataResult.Success && stateModifier.refreshing) stateModifier.contentState else DataResult.Loading)
}
