/*
 * Turns each Unit signal from the source into the single ProductDetailAction.UnitEvent object by
 * collecting through UnitMapCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnitMapFlow(
    private val source: Flow<Unit>
) : Flow<ProductDetailAction.UnitEvent> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.UnitEvent>) {
        // UnitEvent is passed as the fixed action, so every emission downstream is that same
        // object.
        source.collect(UnitMapCollector(collector, ProductDetailAction.UnitEvent))
    }
}
