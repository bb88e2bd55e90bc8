/*
 * Forwards a web-event and state pair unchanged only when its client event is OnPageStarted or
 * ReloadPage. Every other client event is dropped before reaching the wrapped collector.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.WebClientEvent
import kotlinx.coroutines.flow.FlowCollector

class PageLoadEventCollector<T>(
  private val collector: FlowCollector<T>
) : FlowCollector<Pair<WebEvent.OnWebEventEmitted, WebViewState>> {

  override suspend fun emit(value: Pair<WebEvent.OnWebEventEmitted, WebViewState>) {
    if (value.first.webClientEvent.let { it is WebClientEvent.OnPageStarted || it is WebClientEvent.ReloadPage }) {
      collector.emit(value as T)
    }
  }
}
