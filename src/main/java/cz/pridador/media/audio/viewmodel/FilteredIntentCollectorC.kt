/*
 * Collector wrapper that passes a value on to the wrapped collector only when the pair's first
 * element is an OnRefreshClicked event.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentCollectorC<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws for non-Pair values, and any pair carrying another event type is
        // dropped.
        val intent = value as Pair<*, *>
        when (intent.first) {
            is AudioViewEvent.OnRefreshClicked -> collector.emit(value)
        }
    }
}
