package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards a pair downstream only when its first element is a [ServerListIntent.OnChangePortClicked].
 * @param T type of values which are emitted by upstream
 * @property downstream downstream collector
 */
public class ServerListIntentFlowFilterChangePortClickedCollector<T: Any?>(
  private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Non-Pair values, null included, throw ClassCastException; matching pairs keep their order
    // and emit suspends until downstream takes them.
    if((value as Pair<*, *>).first is ServerListIntent.OnChangePortClicked) {
      downstream.emit(value)
    }
  }
}
