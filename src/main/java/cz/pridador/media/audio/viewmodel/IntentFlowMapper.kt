/*
 * Wraps a source flow so that each collection passes the downstream collector through a
 * CloseIntentCollector.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFlowMapper(
  private val flow: Flow<Any?>
) : Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    flow.collect(CloseIntentCollector(collector))
  }
}
