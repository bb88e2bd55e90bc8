/*
 * Maps each list item from the source to an OnPeltaVioClicked action carrying that item, one for
 * one, through ProductListItemCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductListItemMapper(private val source: Flow<ProductDetailProductListItem>)
    : Flow<ProductDetailAction.OnPeltaVioClicked> {

    /**
     * The source runs only here, once per collect call, and emits nothing until someone collects.
     */
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnPeltaVioClicked>) {
        source.collect(ProductListItemCollector(collector) { ProductDetailAction.OnPeltaVioClicked(it) })
    }
}
