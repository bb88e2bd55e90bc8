/*
 * Wraps a source flow so that each pair passes through ProductToCartItemCollector, producing
 * add-to-cart actions. Every pair's first item must be an OnBuyAccessoryPromoClicked action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.cart.content.repository.usecase.AddProductToCartUseCase.AddProductAction.WithProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductToCartItemFlow(private val source: Flow<Any?>) : Flow<WithProduct> {

    override suspend fun collect(collector: FlowCollector<WithProduct>) {
        source.collect(ProductToCartItemCollector(collector))
    }
}
