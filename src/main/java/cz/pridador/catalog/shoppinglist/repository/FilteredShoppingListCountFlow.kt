/*
 * Wraps an integer flow so that collectors receive only the zero values from the source.
 */
package cz.pridador.catalog.shoppinglist.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class FilteredShoppingListCountFlow(private val source: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Nonzero values are dropped without being emitted.
        source.collect { if (it == 0) collector.emit(it) }
    }
}
