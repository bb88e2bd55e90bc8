/*
 * Turns each pair holding a buy-history-magazine click into an add-to-cart action that carries
 * that click's product, one output for each input.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.cart.content.repository.usecase.AddProductToCartUseCase
import kotlinx.coroutines.flow.FlowCollector

class ProductItemCollector(
    private val collector: FlowCollector<AddProductToCartUseCase.AddProductAction.WithProduct>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val pair = value as Pair<*, *>
        // Any other action type throws a ClassCastException, so the upstream must already be
        // limited to these clicks.
        val action = pair.first as ProductDetailAction.OnBuyHistoryMagazineClicked
        collector.emit(AddProductToCartUseCase.AddProductAction.WithProduct(action.productListItem.product))
    }
}
