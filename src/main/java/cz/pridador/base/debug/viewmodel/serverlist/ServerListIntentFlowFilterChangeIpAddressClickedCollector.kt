package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards a pair downstream only when its first element is a [ServerListIntent.OnChangeIpAddressClicked].
 * @param T type of values which are emitted by upstream
 * @property downstream downstream collector
 */
public class ServerListIntentFlowFilterChangeIpAddressClickedCollector<T: Any?>(
  private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // The cast requires each value to be a Pair, or a ClassCastException ends collection;
    // non-matching pairs are silently skipped.
    if((value as Pair<*, *>).first is ServerListIntent.OnChangeIpAddressClicked) {
      downstream.emit(value)
    }
  }
}
