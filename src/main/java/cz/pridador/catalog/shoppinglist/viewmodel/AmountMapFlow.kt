/*
 * A cold flow that, on each collect, runs the upstream through an AmountMapCollector, turning
 * pairs into Int amounts.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountMapFlow<T>(private val upstream: Flow<T>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(AmountMapCollector(collector))
    }
}
