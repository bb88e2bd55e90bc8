/*
 * Emits a LoadMoreRequested action downstream for each Unit signal it receives, as the collecting
 * half of OnStartFlagFlow.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartFlagCollector(
    private val collector: FlowCollector<ProductListAction.LoadMoreRequested>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(ProductListAction.LoadMoreRequested)
    }
}
