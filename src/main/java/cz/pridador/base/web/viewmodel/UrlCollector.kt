/*
 * For each pair, emits the url of the state's current urlPost value, skipping pairs where that
 * value or its url is null.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class UrlCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Pair<*, WebViewState>
        value.second.urlPost.value?.url?.let {
            collector.emit(it)
        }
    }
}
