/*
 * Receives Unit signals and forwards one Triggered action for each, so every signal yields exactly
 * one action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class OnStartMappedCollectorC(
    private val collector: FlowCollector<ProductDetailAction.Triggered>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(ProductDetailAction.Triggered)
    }
}
