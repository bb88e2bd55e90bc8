/*
 * Forwards to the wrapped collector only the pairs whose first element is OnStopClicked and drops
 * everything else.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ThirdIntentFilterCollector<T> (private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Pair makes this cast throw ClassCastException.
        value as Pair<*, *>
        if (value.first is AudioViewEvent.OnStopClicked) {
            collector.emit(value as T)
        }
    }
}
