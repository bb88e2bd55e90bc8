/*
 * Wraps a source flow so that its collectors receive sleep timer key strings pulled out by
 * SleepTimerKeyCollector.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SleepTimerKeyFlow(
  private val flow: Flow<Any?>
) : Flow<String> {

  override suspend fun collect(collector: FlowCollector<String>) {
    flow.collect(SleepTimerKeyCollector(collector))
  }
}
