package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Propouští dál jen prvky, jejichž `first` je
 * `AudiobookDetailIntent.NoArgIntentR`; ostatní zahodí.
 */
class FirstIntentFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every element must be a non-null Pair; otherwise the cast throws and collection fails.
        val intent = (value as Pair<*, *>).first
        if (intent is AudiobookDetailIntent.NoArgIntentR) {
            downstream.emit(value)
        }
    }
}
