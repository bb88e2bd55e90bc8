/*
 * For each move click, pairs the clicked product id with the id of the shopping list currently
 * loaded in the view state.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class ShoppingListIdFlow(
    private val source: Flow<Pair<ShoppingListAction.OnProductMoveClicked, ShoppingListViewState>>,
) : Flow<Pair<Int, Long>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, Long>>) {
        source.collect {
            // If the current list holds no data yet, the click is dropped and nothing is emitted.
            val id = it.second.currentShoppingList.getData()?.id ?: return@collect
            collector.emit(Pair(
                first = it.first.productId,
                second = id,
            ))
        }
    }
}
