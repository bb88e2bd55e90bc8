package cz.pridador.catalog.shoppinglist.viewmodel

/**
 * Sets only loadingFinished; progressDialogVisible keeps whatever value it had.
 */
internal val HideLoadingStateModifier: (ShoppingListViewState) -> ShoppingListViewState = { viewState ->
    viewState.copy(loadingFinished = true)
}
