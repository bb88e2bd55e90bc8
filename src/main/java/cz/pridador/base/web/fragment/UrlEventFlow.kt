/*
 * Turns each Unit signal from upstream into a WebEvent.OnReloadClicked that carries the WebView's
 * URL as it is when the signal arrives.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.viewmodel.WebEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UrlEventFlow(
    private val upstream: Flow<Unit>,
    private val fragment: WebBaseFragment,
) : Flow<WebEvent.OnReloadClicked> {
    override suspend fun collect(
        collector: FlowCollector<WebEvent.OnReloadClicked>,
    ) {
        upstream.collect(UrlEventMapper(collector, fragment))
    }
}
