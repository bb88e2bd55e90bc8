/*
 * Turns a Unit signal flow into Reload actions, one per upstream value, by collecting through a
 * ReloadEmitter, in the same way ClickEventFlow produces ClickEvent.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadEventFlow(
    private val upstream: Flow<Unit>,
) : Flow<ProductDetailAction.Reload> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.Reload>,
    ) = upstream.collect(ReloadEmitter(collector))
}
