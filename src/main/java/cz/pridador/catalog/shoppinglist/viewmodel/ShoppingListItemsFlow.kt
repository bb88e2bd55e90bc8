/*
 * Extracts the product list from the state in each (intent, state) pair and drops elements whose
 * current list has no loaded data or null items.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShoppingListItemsFlow(
    private val source: Flow<Any>,
) : Flow<List<ShoppingListProduct>> {

    /**
     * A new ShoppingListItemsCollector is built on every collect, so the flow stays cold.
     */
    override suspend fun collect(collector: FlowCollector<List<ShoppingListProduct>>) =
        source.collect(ShoppingListItemsCollector(collector))
}
