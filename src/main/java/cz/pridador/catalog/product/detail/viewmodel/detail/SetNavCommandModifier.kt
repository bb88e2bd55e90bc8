/*
 * State reducer that returns a copy of the view state with navCommand replaced by the given
 * command and every other field kept.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

internal class SetNavCommandModifier(
    private val command: NavCommand
) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        return state.copy(navCommand = command)
    }
}
