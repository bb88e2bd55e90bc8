/*
 * Receives Unit signals and forwards one ScreenStarted for each, so the count of actions matches
 * the count of signals.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class OnStartMappedCollectorA(
    private val collector: FlowCollector<ProductDetailAction.ScreenStarted>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(ProductDetailAction.ScreenStarted)
    }
}
