/*
 * Emits a BackPressed action downstream for each Unit signal it receives, as the collecting half
 * of OnStartSignalFlow.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class OnStartSignalCollector(
    private val collector: FlowCollector<ProductListAction.BackPressed>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(ProductListAction.BackPressed)
    }
}
