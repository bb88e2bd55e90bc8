/*
 * Exposes the URLs of URL-changed events as a plain String flow; each collection creates a new
 * UrlChangedCollector around the downstream collector.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.WebClientEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UrlChangedFlow(
    private val upstream: Flow<WebClientEvent.OnUrlChanged>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UrlChangedCollector(collector))
    }
}
