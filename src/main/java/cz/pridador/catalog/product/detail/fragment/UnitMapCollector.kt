package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class UnitMapCollector<T>(
    private val collector: FlowCollector<ProductDetailAction.UnitEvent>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value is ignored, so no cast can fail; each emission forwards UnitEvent once.
        collector.emit(ProductDetailAction.UnitEvent)
    }
}
