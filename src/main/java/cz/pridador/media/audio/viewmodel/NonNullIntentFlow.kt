/*
 * Turns each element of the source flow, null included, into one PlayNext action downstream, so
 * three upstream emissions yield three PlayNext actions.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase.Action.PlayNext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullIntentFlow(
  private val flow: Flow<Any?>,
) : Flow<PlayNext> {

  override suspend fun collect(collector: FlowCollector<PlayNext>) {
    flow.collect(NonNullIntentCollector(collector))
  }
}
