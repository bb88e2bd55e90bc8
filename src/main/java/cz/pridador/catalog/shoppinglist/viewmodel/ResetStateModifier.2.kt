/*
 * Singleton state change that clears the loading flag and keeps every other view state field.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

internal object ResetStateModifier : (ShoppingListViewState) -> ShoppingListViewState {
    override operator fun invoke(stateModifier: ShoppingListViewState): ShoppingListViewState {
        return stateModifier.copy(isLoading = false)
    }
}
