/*
 * Declares the NavCommand factories for shopping lists: showing them, adding a product by id,
 * AppAction or type, and moving a product out of a given list.
 */
package navigation.shoppinglist

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

interface ShoppingListNavigation {

    fun shoppingLists(): NavCommand

    fun addToList(
        productId: Int,
        removeFromCart: Boolean = false
    ): NavCommand

    fun addToList(action: AppAction): NavCommand

    fun addToListByType(productId: Int, type: Int): NavCommand

    fun moveToList(productId: Int, fromListId: Long): NavCommand
}
