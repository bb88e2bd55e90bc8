/*
 * Wraps each product in an OnProductBuyClicked before passing it on. Duplicates are not filtered,
 * so emitting the same product twice yields two actions.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProduct
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

class ProductFlowCollector(
    private val collector: FlowCollector<ShoppingListAction.OnProductBuyClicked>
) : FlowCollector<ShoppingListProduct> {
    override suspend fun emit(value: ShoppingListProduct) =
        collector.emit(ShoppingListAction.OnProductBuyClicked(value))
}
