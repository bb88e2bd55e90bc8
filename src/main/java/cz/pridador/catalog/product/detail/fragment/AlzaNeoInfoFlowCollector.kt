/*
 * Forwards every received value downstream as OnAlzaNeoClicked, one action per value, in arrival
 * order.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.promo.data.ProductAlzaNeoInfo
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class AlzaNeoInfoFlowCollector<T>(
    private val collector: FlowCollector<ProductDetailAction.OnAlzaNeoClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast means a null or non-ProductAlzaNeoInfo value throws here, and the
        // exception ends the surrounding collection.
        collector.emit(ProductDetailAction.OnAlzaNeoClicked(value as ProductAlzaNeoInfo))
    }
}
