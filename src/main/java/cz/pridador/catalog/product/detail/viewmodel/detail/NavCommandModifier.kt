/*
 * A state reducer that returns a copy of the view state with navCommand replaced by the held
 * command, leaving every other field unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandModifier(private val command: NavCommand) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState =
        state.copy(navCommand = command)
}
