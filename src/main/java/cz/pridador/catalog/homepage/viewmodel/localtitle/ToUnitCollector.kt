/*
 * Emits Unit for each incoming value after checking that it is a Pair; a value that is not a Pair
 * throws.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

class ToUnitCollector<T>(
    private val collector: FlowCollector<Unit>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Pair<*,*>
        collector.emit(Unit)
    }
}
