/*
 * Applies a suspending transform to each value, emitting non-null results and skipping values
 * mapped to null.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.FlowCollector

class MapNotNullCollector<T : Any, R : Any>(
    private val collector: FlowCollector<R>,
    private val transform: suspend (T) -> R?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        transform(value)?.let { collector.emit(it) }
    }
}
