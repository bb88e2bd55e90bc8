/*
 * Turns each Unit from the source into an OnBuyClicked action carrying product params decoded from
 * the given fragment's arguments.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParamsFlow(
    private val flow: Flow<Unit>,
    private val fragment: ProductDetailFragment
) : Flow<ProductDetailAction.OnBuyClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnBuyClicked>) {
        // The fragment is passed on so its arguments are read at emission time.
        flow.collect(ParamsFlowCollector(collector, fragment))
    }
}
