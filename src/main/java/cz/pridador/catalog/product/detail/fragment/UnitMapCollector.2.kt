/*
 * Replaces each Unit signal with the LoadDetailIntent action, so every upstream emission requests
 * a detail load.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class UnitMapCollector(
    private val collector: FlowCollector<ProductDetailAction.LoadDetailIntent>,
) : FlowCollector<Unit> {
    /**
     * The Unit value carries nothing and is ignored.
     */
    override suspend fun emit(value: Unit) {
        collector.emit(ProductDetailAction.LoadDetailIntent)
    }
}
