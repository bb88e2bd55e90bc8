/*
 * Builds the next view state from loaded ShoppingLists: tabs from named lists, the full list set,
 * a current list, the selected tab, and a hidden refresh indicator. Unnamed lists get no tab but
 * still appear in shoppingLists.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.shoppinglist.model.data.ShoppingListTab
import cz.pridador.catalog.shoppinglist.model.data.ShoppingLists

internal class ShoppingListTabsModifier(val lists: ShoppingLists) : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(state: ShoppingListViewState): ShoppingListViewState =
        state.copy(
            tabs = lists.shoppingLists
                .filter { shoppingList -> shoppingList.name != null }
                .map { shoppingList -> ShoppingListTab(shoppingList.id, requireNotNull(shoppingList.name), shoppingList.itemCount) }
                .let { DataResult.Success(it) },
            shoppingLists = lists.shoppingLists.let { DataResult.Success(it) },
            currentShoppingList = lists.run {
                // Prefers currentList; otherwise it keeps the previously shown list if its id is
                // still present. For example, old id 5 with lists 3 and 5 picks 5, and no match
                // gives Loading.
                this.currentList ?: this.shoppingLists.firstOrNull {
                    state.currentShoppingList.getData()?.id == it.id
                }
            }?.let { DataResult.Success(it) } ?: DataResult.Loading,
            selectedTabId = lists.currentList?.id
                ?: state.selectedTabId,
            refreshVisible = Event(false)
        )
}
