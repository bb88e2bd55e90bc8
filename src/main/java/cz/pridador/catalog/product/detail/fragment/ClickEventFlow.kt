/*
 * Turns a Unit signal flow into a flow of ClickEvent actions, emitting one ClickEvent per upstream
 * value by collecting through a ClickEventEmitter.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickEventFlow(
    private val upstream: Flow<Unit>,
) : Flow<ProductDetailAction.ClickEvent> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.ClickEvent>,
    ) = upstream.collect(ClickEventEmitter(collector))
}
