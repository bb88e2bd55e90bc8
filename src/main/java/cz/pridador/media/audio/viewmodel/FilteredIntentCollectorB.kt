/*
 * Collector wrapper that passes a value on to the wrapped collector only when the pair's first
 * element is an OnViewInitialized event.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentCollectorB<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-Pair value throws ClassCastException, and a pair holding any other event is
        // silently dropped.
        val intent = value as Pair<*, *>
        when (intent.first) {
            is AudioViewEvent.OnViewInitialized -> collector.emit(value)
        }
    }
}
