/*
 * Replaces only navCommand with the given command; unlike NavCommandStateModifier, it leaves the
 * progress dialog flag untouched.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandResetStateModifier(private val command: NavCommand) : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(state: ProductDetailViewState) = state.copy(
        navCommand = command)
}
