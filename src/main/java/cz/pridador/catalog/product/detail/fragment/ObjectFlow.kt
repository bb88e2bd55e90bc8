/*
 * Turns each Unit signal from the source flow into the ProductDetailAction.Idle action, so the
 * downstream sees one Idle per signal.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObjectFlow(
    private val flow: Flow<Unit>
) : Flow<ProductDetailAction.Idle> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.Idle>) {
        flow.collect(ObjectFlowCollector(collector, ProductDetailAction.Idle))
    }
}
