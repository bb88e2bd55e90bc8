package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.Event

/**
 * Ends the refresh indicator only; progressDialogVisible keeps whatever value it had.
 */
internal val HideLoadingStateModifier: (ShoppingListViewState) -> ShoppingListViewState = { viewState ->
    viewState.copy(refreshVisible = Event(false))
}
