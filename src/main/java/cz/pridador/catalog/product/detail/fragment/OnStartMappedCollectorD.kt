/*
 * Receives Unit signals and forwards one RefreshIntent for each, producing the same action as
 * OnStartMappedCollectorB.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class OnStartMappedCollectorD(
    private val collector: FlowCollector<ProductDetailAction.RefreshIntent>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(ProductDetailAction.RefreshIntent)
    }
}
