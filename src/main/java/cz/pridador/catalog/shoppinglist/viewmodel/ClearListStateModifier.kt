package cz.pridador.catalog.shoppinglist.viewmodel

internal object ClearListStateModifier : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(viewState: ShoppingListViewState): ShoppingListViewState {
        // Only hides the empty state. All other view state fields stay unchanged.
        return viewState.copy(
            emptyStateVisible = false
        )
    }
}
