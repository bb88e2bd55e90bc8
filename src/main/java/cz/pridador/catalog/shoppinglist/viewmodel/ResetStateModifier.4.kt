package cz.pridador.catalog.shoppinglist.viewmodel

/**
 * Returns a separate instance equal to the input, with no field changed.
 */
internal object ResetStateModifier : (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(state: ShoppingListViewState): ShoppingListViewState {
        // Copy with every field left at its current value.
        return state.copy()
    }
}
