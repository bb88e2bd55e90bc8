/*
 * Reduces each action-state pair to the product id of the clicked accessory promo item.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentProductIdCollector(
        private val collector: FlowCollector<Int>
) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {

    /**
     * The cast throws unless the action is OnProductAccessoryPromoClicked, so the source must
     * carry only that action.
     */
    override suspend fun emit(pair: Pair<ProductDetailAction, ProductDetailViewState>) = collector.emit(
            (pair.first as ProductDetailAction.OnProductAccessoryPromoClicked).productListItem.product.id
    )
}
