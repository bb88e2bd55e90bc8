/*
 * Applies a suspending transform to each value and emits the result to the wrapped collector.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.FlowCollector

class MapCollector<T : Any, R : Any>(
    private val collector: FlowCollector<R>,
    private val transform: suspend (T) -> R
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(transform(value))
    }
}
