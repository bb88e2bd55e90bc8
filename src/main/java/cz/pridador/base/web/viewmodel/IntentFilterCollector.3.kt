/*
 * Forwards an event and state pair unchanged only when its event is a WebEvent.ConnectionChanged,
 * and drops all other events.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector<T>(
  private val collector: FlowCollector<T>
) : FlowCollector<Pair<WebEvent, WebViewState>> {

  override suspend fun emit(value: Pair<WebEvent, WebViewState>) {
    if (value.first is WebEvent.ConnectionChanged) {
      collector.emit(value as T)
    }
  }
}
