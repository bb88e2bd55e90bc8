package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards a pair downstream only when its first element is a [ServerListIntent.OnChangeDomainClicked].
 * @param T type of values which are emitted by upstream
 * @property downstream downstream collector
 */
public class ServerListIntentFlowFilterChangeDomainClickedCollector<T: Any?>(
  private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Values that aren't Pairs, null included, throw ClassCastException here; pairs whose first
    // element isn't ChangeDomainClicked are dropped.
    if((value as Pair<*, *>).first is ServerListIntent.OnChangeDomainClicked) {
      downstream.emit(value)
    }
  }
}
