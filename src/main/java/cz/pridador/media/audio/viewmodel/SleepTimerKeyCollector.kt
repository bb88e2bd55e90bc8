/*
 * Emits the sleepTimerKey string of each pair's OnSleepTimerPicked intent; any other first element
 * makes the cast throw.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SleepTimerKeyCollector<T>(private val collector: FlowCollector<String>) :
  FlowCollector<T> {

  override suspend fun emit(value: T) {
    collector.emit(((value as Pair<*, *>).first as FullscreenPlayerIntent.OnSleepTimerPicked).sleepTimerKey)
  }
}
