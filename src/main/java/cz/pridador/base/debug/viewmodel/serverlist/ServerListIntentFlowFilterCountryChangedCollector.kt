package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards a pair downstream only when its first element is a [ServerListIntent.OnCountryChanged].
 * @param T type of values which are emitted by upstream
 * @property downstream downstream collector
 */
public class ServerListIntentFlowFilterCountryChangedCollector<T: Any?>(
  private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Every upstream value must be a Pair; anything else, null included, throws
    // ClassCastException. Pairs with any other first element are dropped.
    if((value as Pair<*, *>).first is ServerListIntent.OnCountryChanged) {
      downstream.emit(value)
    }
  }
}
