/*
 * Turns the progress dialog on; refreshVisible and other fields stay unchanged.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

internal val ShowLoadingStateModifier: (ShoppingListViewState) -> ShoppingListViewState = { viewState ->
    viewState.copy(progressDialogVisible = true)
}
