/*
 * Exposes the mini player's state as a data result wrapping its view data.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.State
import cz.pridador.media.audio.model.MiniPlayerViewData

interface MiniPlayerViewModel : State {
  val playerContentState: DataResult<MiniPlayerViewData>
}
