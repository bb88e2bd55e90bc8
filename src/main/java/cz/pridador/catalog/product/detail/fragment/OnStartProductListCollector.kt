/*
 * Wraps each ProductDetailProductListItem, unchanged, in an OnProductAccessoryPromoClicked action
 * and passes it to the downstream collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class OnStartProductListCollector(
    private val collector: FlowCollector<ProductDetailAction.OnProductAccessoryPromoClicked>,
) : FlowCollector<ProductDetailProductListItem> {
    /**
     * One action is emitted per item, and this call suspends until the downstream collector has
     * handled it.
     */
    override suspend fun emit(value: ProductDetailProductListItem) {
        collector.emit(
            ProductDetailAction.OnProductAccessoryPromoClicked(value),
        )
    }
}
