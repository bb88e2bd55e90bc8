/*
 * Collector adapter that unwraps each incoming pair and emits only its second element downstream.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PairSecondCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Pair<*, T>> {

    override suspend fun emit(value: Pair<*, T>) {
        return collector.emit(value.second)
    }
}
