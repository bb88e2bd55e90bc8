/*
 * A state transform that sets navCommand to show the delete dialog for the held list; copy keeps
 * every other field's value.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList

internal class ShowDeleteDialogModifier(
    private val shoppingList: ShoppingList,
) : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(viewState: ShoppingListViewState) =
        viewState.copy(
            navCommand = ShowDeleteDialogCommand(shoppingList)
        )
}
