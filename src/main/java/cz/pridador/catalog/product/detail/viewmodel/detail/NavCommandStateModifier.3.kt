/*
 * State reducer that posts the given string resource as a toast Event and hides the progress
 * dialog.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

internal class NavCommandStateModifier(
    private val navCommand: NavCommand?,
    private val resource: StringResource
) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(stateModifier: ProductDetailViewState) = stateModifier.copy(
        toastMsg = Event(resource),
        progressDialogVisible = false,
        navCommand = navCommand ?: stateModifier.navCommand
    )
}
