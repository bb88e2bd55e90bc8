/*
 * Builds an OnReloadClicked from the WebView's URL, read when each signal is emitted rather than
 * when the mapper is created.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.viewmodel.WebEvent
import kotlinx.coroutines.flow.FlowCollector

class UrlEventMapper(
    private val downstream: FlowCollector<WebEvent.OnReloadClicked>,
    private val fragment: WebBaseFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        downstream.emit(WebEvent.OnReloadClicked(fragment.webViewManager.webView.url))
    }
}
