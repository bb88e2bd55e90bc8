/*
 * State reducer that always replaces the view state's navigation command with the given one, which
 * cannot be null here.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

class SetCommandStateModifier(
    private val command: NavCommand
) : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(
        stateModifier: ProductDetailViewState
    ): ProductDetailViewState = stateModifier.copy(navCommand = command)
}
