package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Hides the progress dialog; a null command keeps the current navCommand instead of clearing it.
 */
private class NavCommandStateModifier(private val command: NavCommand?) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState =
            state.copy(
                    progressDialogVisible = false,
                    navCommand = command ?: state.navCommand
            )
}
