/*
 * Turns each favourite-click and state pair into the ProductEntity carried by the action, so the
 * state half never reaches the downstream collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import kotlinx.coroutines.flow.FlowCollector

internal class ProductMapCollector(private val collector: FlowCollector<ProductEntity>) :
    FlowCollector<Pair<ProductListAction.OnFavouriteClicked, ProductListViewState>> {

    override suspend fun emit(value: Pair<ProductListAction.OnFavouriteClicked, ProductListViewState>) {
        collector.emit(value.first.product)
    }
}
