/*
 * Narrows a source of connection-change and state pairs to those whose state shows an error. It
 * does this by collecting the source through ErrorVisibleCollector each time it is collected.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorVisibleFlow(
  private val source: Flow<Pair<WebEvent.ConnectionChanged, WebViewState>>
) : Flow<Pair<WebEvent.ConnectionChanged, WebViewState>> {

  override suspend fun collect(collector: FlowCollector<Pair<WebEvent.ConnectionChanged, WebViewState>>) {
    source.collect(ErrorVisibleCollector(collector))
  }
}
