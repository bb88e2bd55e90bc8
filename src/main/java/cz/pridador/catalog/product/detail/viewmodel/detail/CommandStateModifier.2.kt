/*
 * State reducer that stores a navigation command in the view state only when one is given.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

class CommandStateModifier(
    private val command: NavCommand?
) : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(
        stateModifier: ProductDetailViewState
    ): ProductDetailViewState = if (command != null) {
        stateModifier.copy(navCommand = command)
    } else {
        stateModifier
    }
}
