/*
 * Exposes a StateFlow of mapper applied to another StateFlow. Nothing is cached, so value and
 * replayCache call mapper on every read.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class DerivedMappedStateFlow<S, T>(
    private val mapper: (S) -> T,
    private val flow: StateFlow<S>
) : StateFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        var lastValueMapped = value
        collector.emit(lastValueMapped)
        flow.collect { newValue ->
            val newMapped = mapper(newValue)
            // Compared with equals. This drops the source's initial emission, which usually maps
            // to the value already emitted, and drops any distinct source value that maps equal.
            if (newMapped != lastValueMapped) {
                collector.emit(newMapped)
            }
            lastValueMapped = newMapped
        }
    }

    override val value: T
        get() = mapper(flow.value)

    override val replayCache: List<T>
        get() = listOf(mapper(flow.value))
}
