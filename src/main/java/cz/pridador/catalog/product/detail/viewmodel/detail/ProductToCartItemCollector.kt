/*
 * Reads the product from an OnBuyAccessoryPromoClicked action in each pair's first item and emits
 * it wrapped as a WithProduct add-to-cart action. Every input emits exactly one output.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.cart.content.repository.usecase.AddProductToCartUseCase.AddProductAction.WithProduct
import kotlinx.coroutines.flow.FlowCollector

class ProductToCartItemCollector<T>(private val collector: FlowCollector<WithProduct>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val action = ((value as Pair<*, *>).first as ProductDetailAction.OnBuyAccessoryPromoClicked).productListItem.product
        collector.emit(WithProduct(action))
    }
}
