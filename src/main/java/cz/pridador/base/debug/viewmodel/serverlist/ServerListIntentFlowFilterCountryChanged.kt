package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the pairs whose first element is a [ServerListIntent.CountryChanged].
 * @param T type of values which are emitted by upstream
 * @property upstream upstream Flow<T>
 */
public class ServerListIntentFlowFilterCountryChanged<T : Any?>(
  private val upstream: Flow<T>,
) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    // A fresh collector wraps each collect call, so every downstream collector runs its own filter
    // on each upstream value.
    upstream.collect(ServerListIntentFlowFilterCountryChangedCollector(collector))
  }
}
