/*
 * Collector used by AmountInCartFlow3 that turns each click and state pair into the amount in
 * cart.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnDecreaseHistoryMagazineClicked
import kotlinx.coroutines.flow.FlowCollector

class MapAmountInCartCollector(
    private val collector: FlowCollector<AmountInCart>
)
:FlowCollector<Pair<OnDecreaseHistoryMagazineClicked, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<OnDecreaseHistoryMagazineClicked, ProductDetailViewState>) {
        // The amount comes from the action's product list item, not from the view state, so it
        // reflects the item as it was when clicked.
        collector.emit(value.first.productListItem.amountInCart)
    }
}
