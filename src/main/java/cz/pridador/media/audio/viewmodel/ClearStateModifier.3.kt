/*
 * Maps a fullscreen player state to a copy of it with every property unchanged.
 */
package cz.pridador.media.audio.viewmodel

object ClearStateModifier : (FullscreenPlayerViewState) -> FullscreenPlayerViewState {

  override fun invoke(stateModifier: FullscreenPlayerViewState): FullscreenPlayerViewState {
    return stateModifier.copy()
  }
}
