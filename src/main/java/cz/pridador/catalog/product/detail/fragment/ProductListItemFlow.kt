/*
 * Maps each ProductDetailProductListItem from the upstream to an OnBuyAccessoryPromoClicked
 * action. It reuses the generic ProductListItemCollector and passes the action constructor as its
 * lambda, so the item reaches the action unchanged.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductListItemFlow(
    val upstream: Flow<ProductDetailProductListItem>
) : Flow<ProductDetailAction.OnBuyAccessoryPromoClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnBuyAccessoryPromoClicked>) {
        upstream.collect(ProductListItemCollector(collector) { ProductDetailAction.OnBuyAccessoryPromoClicked(it) })
    }
}
