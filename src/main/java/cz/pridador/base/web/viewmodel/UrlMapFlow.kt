/*
 * Maps reload-click event pairs to their nullable URLs by collecting upstream through a new
 * UrlMapCollector for each downstream collection.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UrlMapFlow(
    private val upstream: Flow<Pair<WebEvent.OnReloadClicked, *>>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(UrlMapCollector(collector))
    }
}
