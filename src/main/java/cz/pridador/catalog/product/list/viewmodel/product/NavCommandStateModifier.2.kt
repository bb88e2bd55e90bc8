/*
 * A state reducer that returns a copy of the product list view state with navCommand set to the
 * held command and every other field kept.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateModifier(
    private val command: NavCommand
) : (ProductListViewState) -> ProductListViewState {
    override operator fun invoke(stateModifier: ProductListViewState) =
        stateModifier.copy(navCommand = command)
}
