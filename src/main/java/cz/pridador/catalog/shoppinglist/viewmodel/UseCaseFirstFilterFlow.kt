/*
 * Passes on only the action and state pairs whose action is OnProductAmountClicked, keeping their
 * order, and silently drops every other action.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class UseCaseFirstFilterFlow(
    private val source: Flow<Pair<ShoppingListAction, ShoppingListViewState>>,
) : Flow<Pair<ShoppingListAction, ShoppingListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>>) {
        source.collect {
            // The pair is emitted unchanged, so downstream still sees the state that came with the
            // click.
            when(it.first) {
                is ShoppingListAction.OnProductAmountClicked -> collector.emit(it)
                else -> {}
            }
        }
    }
}
