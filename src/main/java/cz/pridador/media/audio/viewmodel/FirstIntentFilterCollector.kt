/*
 * Forwards to the wrapped collector only the pairs whose first element is OnCloseClicked and drops
 * every other value.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FirstIntentFilterCollector<T> (private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a Pair, or this cast throws ClassCastException.
        value as Pair<*, *>
        if (value.first is AudioViewEvent.OnCloseClicked) {
            collector.emit(value as T)
        }
    }
}
