package cz.pridador.catalog.shoppinglist.viewmodel

/**
 * Reducer that shows the progress dialog and keeps every other state field.
 */
object SetFlagTrueModifier : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(stateModifier: ShoppingListViewState) =
        stateModifier.copy(progressDialogVisible = true)
}
