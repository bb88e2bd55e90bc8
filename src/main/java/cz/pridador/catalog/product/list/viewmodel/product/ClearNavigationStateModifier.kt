package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.navigation.command.NavCommand

// Returns a copy of the state whose navigation command does nothing; other properties are unchanged.
internal object ClearNavigationStateModifier : (ProductListViewState) -> ProductListViewState {
    /**
     * state itself is left untouched; only the returned value is used.
     */
    override fun invoke(state: ProductListViewState) = state.copy(navCommand = NavCommand.doNothing())
}
