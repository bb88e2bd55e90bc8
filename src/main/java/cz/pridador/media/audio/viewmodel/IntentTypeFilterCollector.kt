/*
 * Passes downstream only values whose Pair's first element is a ShowSpeedPicker intent and drops
 * the rest.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IntentTypeFilterCollector<T>(
  private val collector: FlowCollector<T>
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // A value that is not a Pair makes this cast throw ClassCastException.
    if ((value as Pair<*, *>).first is FullscreenPlayerIntent.ShowSpeedPicker) {
      collector.emit(value)
    }
  }
}
