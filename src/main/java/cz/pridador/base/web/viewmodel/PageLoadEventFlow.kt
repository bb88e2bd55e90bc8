/*
 * Narrows a source of web-client event and state pairs to page-start and reload events by
 * collecting it through PageLoadEventCollector on each collection.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageLoadEventFlow(
  private val source: Flow<Pair<WebEvent.OnWebEventEmitted, WebViewState>>
) : Flow<Pair<WebEvent.OnWebEventEmitted, WebViewState>> {

  override suspend fun collect(collector: FlowCollector<Pair<WebEvent.OnWebEventEmitted, WebViewState>>) {
    source.collect(PageLoadEventCollector(collector))
  }
}
