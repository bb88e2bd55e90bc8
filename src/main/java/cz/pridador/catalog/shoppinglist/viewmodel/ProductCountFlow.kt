package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each (product id, count) pair sets that product's amount in the shown list; a list that is not
 * loaded stays as it is.
 */
internal class ProductCountFlow(
    private val counts: Flow<Pair<Int, Long>>,
    private val viewModel: ShoppingListViewModel,
) : Flow<StateModifier<ShoppingListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ShoppingListViewState>>) =
        counts.collect { (productId, count) ->
            collector.emit(viewModel.stateModifier {
                val list = currentShoppingList.getData() ?: return@stateModifier this
                copy(currentShoppingList = DataResult.Success(list.copy(items = list.items?.map { item ->
                    if (item.product.id == productId) {
                        item.copy(amountInCart = item.amountInCart.copy(amount = count.toInt()))
                    } else {
                        item
                    }
                })))
            })
        }
}
