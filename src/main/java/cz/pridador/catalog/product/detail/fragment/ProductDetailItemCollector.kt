/*
 * Wraps each ProductDetailProductListItem from an untyped stream in an
 * OnIncreaseHistoryMagazineClicked action and forwards it.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailItemCollector<T>(private val collector: FlowCollector<ProductDetailAction.OnIncreaseHistoryMagazineClicked>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every upstream value must be a ProductDetailProductListItem; any other value makes the
        // cast throw and aborts the collection.
        collector.emit(ProductDetailAction.OnIncreaseHistoryMagazineClicked(value as ProductDetailProductListItem))
    }

}
