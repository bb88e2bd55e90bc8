/*
 * Reads the product list item from each OnIncreaseHistoryMagazineClicked action and emits its cart
 * amount, ignoring the view state.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.FlowCollector

internal class AmountInCartMapperCollector<T>(
    private val downstream: FlowCollector<AmountInCart>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val (intent, _) = value as Pair<ProductDetailAction, ProductDetailViewState>
        // Upstream must carry only this action; any other action throws ClassCastException here.
        intent as ProductDetailAction.OnIncreaseHistoryMagazineClicked
        val productListItem = intent.productListItem
        downstream.emit(productListItem.amountInCart)
    }
}
