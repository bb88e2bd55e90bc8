/*
 * State function returning the given view state's copy() made with no arguments, so no field
 * changes.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

object ResetStateModifier : (ShoppingListViewState) -> ShoppingListViewState {

    override fun invoke(viewState: ShoppingListViewState): ShoppingListViewState {
        return viewState.copy()
    }
}
