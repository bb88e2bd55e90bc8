/*
 * Passes on every ProductListItem from source as an OnFavouriteClicked action holding that item;
 * the mapping runs lazily, only while something collects this flow.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductCartFlowMapper(private val source: Flow<ProductListItem>) :
    Flow<ProductListAction.OnFavouriteClicked> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.OnFavouriteClicked>) {
        source.collect(ProductCartCollector(collector))
    }

    class ProductCartCollector(private val collector: FlowCollector<ProductListAction.OnFavouriteClicked>) : FlowCollector<ProductListItem> {
        override suspend fun emit(value: ProductListItem) {
            // Runs on the caller's coroutine, so this action reaches the downstream collector
            // before source can deliver its next value.
            collector.emit(ProductListAction.OnFavouriteClicked(value))
        }
    }
}
