/*
 * Sets the player content state to DataResult.Error and the toast message to an Event wrapping the
 * given string resource, copying every other property of the state unchanged.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

class StringResourceStateModifier(
  private val resource: StringResource
) : (FullscreenPlayerViewState) -> FullscreenPlayerViewState {

  override fun invoke(stateModifier: FullscreenPlayerViewState): FullscreenPlayerViewState {
    return stateModifier.copy(
      playerContentState = DataResult.Error(),
      toastMsg = Event(resource),
    )
  }
}
