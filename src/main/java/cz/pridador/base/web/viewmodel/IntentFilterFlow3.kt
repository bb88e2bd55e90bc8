/*
 * Narrows a source of event and state pairs to connection-change events by collecting it through
 * IntentFilterCollector on each collection.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow3(
  private val source: Flow<Pair<WebEvent, WebViewState>>
) : Flow<Pair<WebEvent, WebViewState>> {

  override suspend fun collect(collector: FlowCollector<Pair<WebEvent, WebViewState>>) {
    source.collect(IntentFilterCollector(collector))
  }
}
