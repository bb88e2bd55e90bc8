/*
 * State reducer that returns a copy of the given view state with navCommand set to the command
 * fixed at construction.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

class NavCommandStateModifier(private val command: NavCommand) : ((ProductDetailViewState) -> ProductDetailViewState) {
    override fun invoke(it: ProductDetailViewState): ProductDetailViewState {
        return it.copy(navCommand = command)
    }
}
