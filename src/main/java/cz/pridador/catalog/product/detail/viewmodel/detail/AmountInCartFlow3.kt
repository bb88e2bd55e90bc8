/*
 * Adapts a stream of decrease-history-magazine clicks paired with view state into a stream of cart
 * amounts, by wrapping the downstream collector in MapAmountInCartCollector on every collect.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnDecreaseHistoryMagazineClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountInCartFlow3(
    private val upstream: Flow<Pair<OnDecreaseHistoryMagazineClicked, ProductDetailViewState>>
) : Flow<AmountInCart> {

    override suspend fun collect(collector: FlowCollector<AmountInCart>) {
        // The flow is cold: each collect call collects upstream anew, and the view state half of
        // each pair is never read.
        upstream.collect(MapAmountInCartCollector(collector))
    }
}
