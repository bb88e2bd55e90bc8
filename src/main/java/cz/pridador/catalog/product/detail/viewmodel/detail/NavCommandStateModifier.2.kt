/*
 * Sets navCommand and hides the progress dialog in a single state copy, so both changes reach the
 * view together.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateModifier(private val command: NavCommand) : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(state: ProductDetailViewState) = state.copy(
        progressDialogVisible = false,
        navCommand = command)
}
