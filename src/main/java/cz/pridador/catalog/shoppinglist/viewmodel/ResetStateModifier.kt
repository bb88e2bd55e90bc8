/*
 * Maps a view state to a copy with the progress dialog hidden and everything else unchanged.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

object ResetStateModifier : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(state: ShoppingListViewState): ShoppingListViewState = state.copy(
        progressDialogVisible = false
    )
}
