/*
 * Emits a RetryClicked action for every Unit signal it receives and ignores the value, as the
 * collecting half of OnStartConstantFlow.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartConstantCollector(
    private val collector: FlowCollector<ProductListAction.RetryClicked>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(ProductListAction.RetryClicked)
    }
}
