/*
 * Forwards to the wrapped collector only the values for which the predicate returns true, dropping
 * the rest.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.FlowCollector

class FirstMatchingCollector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
