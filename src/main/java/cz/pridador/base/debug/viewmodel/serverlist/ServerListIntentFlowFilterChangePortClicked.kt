package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the pairs whose first element is a [ServerListIntent.ChangePortClicked].
 * @param T type of values which are emitted by upstream
 * @property upstream upstream Flow<T>
 */
public class ServerListIntentFlowFilterChangePortClicked<T : Any?>(
  private val upstream: Flow<T>,
) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    // Each collect call builds its own filtering collector; upstream values are checked as they
    // arrive and kept in order.
    upstream.collect(ServerListIntentFlowFilterChangePortClickedCollector(collector))
  }
}
