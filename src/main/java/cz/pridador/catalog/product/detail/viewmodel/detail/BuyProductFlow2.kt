/*
 * Wraps an action and view-state stream so that each pair is handed to BuyProductFlowCollector,
 * which emits BuyProduct orders downstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.BuyProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BuyProductFlow2(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<BuyProduct> {

    override suspend fun collect(collector: FlowCollector<BuyProduct>) {
        // Each collect call collects upstream anew.
        upstream.collect(BuyProductFlowCollector(collector))
    }
}
