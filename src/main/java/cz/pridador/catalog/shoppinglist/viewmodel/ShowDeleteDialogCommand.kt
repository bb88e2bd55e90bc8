/*
 * A navigation command that opens the delete dialog for one shopping list once it is executed
 * against an activity.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.shoppinglist.fragment.DeleteShoppingListDialogFragment

class ShowDeleteDialogCommand(
    private val shoppingList: ShoppingList,
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        // The dialog is shown through the activity's support fragment manager under a fixed tag
        // that findFragmentByTag can use.
        DeleteShoppingListDialogFragment.newInstance(shoppingList)
            .show(target.supportFragmentManager, "DeleteShoppingListDialogFragment")
    }
}
