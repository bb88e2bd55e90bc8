package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

/**
 * Hides the progress dialog; a null command keeps the current navCommand instead of clearing it.
 * With a resource, it is posted as the toast too.
 */
private class NavCommandStateModifier(
    private val command: NavCommand?,
    private val resource: StringResource? = null,
) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState =
            state.copy(
                    toastMsg = resource?.let { Event(it) } ?: state.toastMsg,
                    progressDialogVisible = false,
                    navCommand = command ?: state.navCommand
            )
}
