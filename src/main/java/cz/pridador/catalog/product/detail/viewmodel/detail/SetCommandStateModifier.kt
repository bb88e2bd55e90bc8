/*
 * Returns a copy of the previous view state with navCommand replaced by the given command. All
 * other fields carry over unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

class SetCommandStateModifier(private val command: NavCommand) : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(prevState: ProductDetailViewState): ProductDetailViewState {
        return prevState.copy(navCommand = command)
    }
}
