/*
 * Collector wrapper that passes a value on to the wrapped collector only when the pair's first
 * element is an OnPreviousClicked event.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a Pair, because any other type throws ClassCastException here; pairs
        // with other events are dropped.
        val intent = value as Pair<*, *>
        when (intent.first) {
            is AudioViewEvent.OnPreviousClicked -> collector.emit(value)
        }
    }
}
