/*
 * Discards each value received and emits the OnUnitSignal object downstream once per upstream
 * emission, suspending until the downstream collector returns.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapCollector87<T>(private val downstream: FlowCollector<ProductDetailAction.OnUnitSignal>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.downstream.emit(ProductDetailAction.OnUnitSignal)
    }
}
