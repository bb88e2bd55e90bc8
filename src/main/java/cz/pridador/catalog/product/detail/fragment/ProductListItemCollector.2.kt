package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every list item becomes an OnPeltaVioClicked action carrying that item; nothing is
 * filtered out.
 */
class ProductListItemCollector(
    private val collector: FlowCollector<ProductDetailAction.OnPeltaVioClicked>
) : FlowCollector<ProductDetailProductListItem> {

    override suspend fun emit(value: ProductDetailProductListItem) {
        collector.emit(ProductDetailAction.OnPeltaVioClicked(value))
    }
}
