/*
 * Turns each Unit signal into RefreshRequested, so every signal, repeats included, yields one
 * refresh request.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.RefreshRequested
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateCollector(private val collector: FlowCollector<RefreshRequested>) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(
            RefreshRequested
        )
    }
}
