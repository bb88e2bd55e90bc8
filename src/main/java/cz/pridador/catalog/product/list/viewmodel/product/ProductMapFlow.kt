/*
 * Exposes a flow of favourite-click pairs as a flow of ProductEntity values, mapping each pair
 * through ProductMapCollector every time the flow is collected.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductMapFlow(private val source: Flow<Pair<ProductListAction.OnFavouriteClicked, ProductListViewState>>) :
    Flow<ProductEntity> {
    override suspend fun collect(collector: FlowCollector<ProductEntity>) {
        source.collect(ProductMapCollector(collector))
    }
}
