/*
 * Wraps a source flow so that its collectors receive only pairs led by PreviousTrackClicked,
 * filtered through IntentFilterCollector.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFlowFilter(
  private val flow: Flow<Any?>
) : Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    flow.collect(IntentFilterCollector(collector))
  }
}
