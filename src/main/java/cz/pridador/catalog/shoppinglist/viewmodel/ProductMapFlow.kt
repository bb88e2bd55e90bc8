/*
 * A cold flow of ShoppingListProduct that, when collected, collects the upstream through a
 * ProductMapCollector wrapping the given collector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductMapFlow<T>(private val upstream: Flow<T>) : Flow<ShoppingListProduct> {
    override suspend fun collect(collector: FlowCollector<ShoppingListProduct>) {
        upstream.collect(ProductMapCollector(collector))
    }
}
