package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the pairs whose first element is a [ServerListIntent.ChangeIpAddressClicked].
 * @param T type of values which are emitted by upstream
 * @property upstream upstream Flow<T>
 */
public class ServerListIntentFlowFilterChangeIpAddressClicked<T : Any?>(
  private val upstream: Flow<T>,
) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    // A new filtering collector is made per collect call; values are checked one by one as
    // upstream emits them.
    upstream.collect(ServerListIntentFlowFilterChangeIpAddressClickedCollector(collector))
  }
}
