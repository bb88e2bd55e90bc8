/*
 * Passes a value on unchanged only if it is a pair whose first element is
 * WebEvent.OnWebEventEmitted; a value that is not a pair fails the cast.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pair = value as Pair<*, *>
        if (pair.first is WebEvent.OnWebEventEmitted) collector.emit(value)
    }
}
