/*
 * Emits the possibly null URL of each reload-click pair downstream, ignoring the pair's second
 * element; null URLs pass through as null.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class UrlMapCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Pair<WebEvent.OnReloadClicked, *>> {
    override suspend fun emit(value: Pair<WebEvent.OnReloadClicked, *>) {
        val url = value.first.url
        collector.emit(url)
    }
}
