/*
 * Narrows a source of event and state pairs to OnViewInitialized events by collecting the source
 * through IntentCollector each time.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFlow(
  private val source: Flow<Pair<WebEvent, WebViewState>>
) : Flow<Pair<WebEvent, WebViewState>> {

  override suspend fun collect(collector: FlowCollector<Pair<WebEvent, WebViewState>>) {
    source.collect(IntentCollector(collector))
  }
}
