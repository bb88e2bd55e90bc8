package cz.pridador.catalog.shoppinglist.viewmodel

internal object ClearListStateModifier : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(viewState: ShoppingListViewState): ShoppingListViewState {
        // Leaves the new-list form and the title editing. All other view state fields stay unchanged.
        return viewState.copy(
            newListVisible = false,
            changingTitle = false
        )
    }
}
