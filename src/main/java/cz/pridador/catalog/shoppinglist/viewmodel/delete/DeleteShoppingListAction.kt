/*
 * Sealed set of MVI intents for deleting a shopping list: one carries the list on initialisation,
 * the other asks to dismiss.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.delete

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.MviIntent

sealed class DeleteShoppingListAction : MviIntent {
    data class OnViewInitialized(val shoppingList: ShoppingList) : DeleteShoppingListAction()
    object Dismiss : DeleteShoppingListAction()
}
