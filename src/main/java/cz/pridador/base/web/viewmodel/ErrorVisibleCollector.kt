/*
 * Passes a connection-change and state pair on to the wrapped collector only when the state's
 * errorVisible is true, and drops the rest.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ErrorVisibleCollector<T>(
  private val collector: FlowCollector<T>
) : FlowCollector<Pair<WebEvent.ConnectionChanged, WebViewState>> {

  override suspend fun emit(value: Pair<WebEvent.ConnectionChanged, WebViewState>) {
    if (value.second.errorVisible) {
      collector.emit(value as T)
    }
  }
}
