/*
 * Passes a value downstream only when it is a pair whose first element is OnFilterClicked, and
 * drops every other value.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ThirdIntentFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Pair, including null, makes this cast throw.
        val intent = (value as Pair<*, *>).first
        if (intent is AudiobookDetailIntent.OnFilterClicked) {
            downstream.emit(value)
        }
    }
}
