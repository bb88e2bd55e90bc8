/*
 * Passes a Pair<WebEvent, WebViewState> on to the wrapped collector only when its state has
 * errorVisible set, and drops all other values.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ErrorVisibleCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val isErrorVisible = (value as Pair<WebEvent, WebViewState>).second.errorVisible
        if (isErrorVisible) collector.emit(value)
    }
}
