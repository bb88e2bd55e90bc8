/*
 * Reducer that copies the view state, replacing only navCommand with the command captured at
 * construction.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavigationStateModifier(
    private val command: NavCommand,
) : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState): ProductListViewState =
        state.copy(navCommand = command)
}
