package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each Unit from the source becomes the same ObjectEvent object, one for one; nothing is dropped
 * or buffered.
 */
class ObjectFlowCollector(private val collector: FlowCollector<ProductDetailAction.ObjectEvent>)
    : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(ProductDetailAction.ObjectEvent)
    }
}
