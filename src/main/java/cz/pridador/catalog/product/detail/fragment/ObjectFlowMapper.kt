/*
 * Maps every Unit signal from the source to the single ObjectEvent action, so n signals yield n
 * references to the same object.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObjectFlowMapper(private val source: Flow<Unit>) : Flow<ProductDetailAction.ObjectEvent> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.ObjectEvent>) {
        // The collect call starts the source each time; nothing is emitted before it.
        source.collect(ObjectFlowCollector(collector, ProductDetailAction.ObjectEvent))
    }
}
