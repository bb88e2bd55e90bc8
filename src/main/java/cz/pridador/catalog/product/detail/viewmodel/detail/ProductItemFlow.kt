/*
 * Presents an untyped flow of click pairs as add-to-cart actions by collecting it through
 * ProductItemCollector; each call to collect collects the upstream again.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.cart.content.repository.usecase.AddProductToCartUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductItemFlow(
    private val flow: Flow<Any?>
) : Flow<AddProductToCartUseCase.AddProductAction.WithProduct> {

    override suspend fun collect(
        collector: FlowCollector<AddProductToCartUseCase.AddProductAction.WithProduct>
    ) {
        flow.collect(ProductItemCollector(collector))
    }
}
