/*
 * Returns a copy of the state with progressDialogVisible set to true and every other field kept.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

object SetFlagTrueModifier : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(state: ShoppingListViewState) =
        state.copy(progressDialogVisible = true)
}
