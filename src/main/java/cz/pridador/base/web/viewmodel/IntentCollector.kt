/*
 * Forwards an event and state pair unchanged only when its event is WebEvent.OnViewInitialized,
 * and drops every other event.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IntentCollector<T>(
  private val collector: FlowCollector<T>
) : FlowCollector<Pair<WebEvent, WebViewState>> {

  override suspend fun emit(value: Pair<WebEvent, WebViewState>) {
    if (value.first is WebEvent.OnViewInitialized) {
      collector.emit(value as T)
    }
  }
}
