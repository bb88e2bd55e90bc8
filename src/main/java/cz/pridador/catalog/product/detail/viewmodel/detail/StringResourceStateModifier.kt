/*
 * Shows a message by wrapping the string resource in a new Event as toastMsg, and hides the
 * progress dialog in the same copy.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class StringResourceStateModifier(private val resource: StringResource) : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(state: ProductDetailViewState) = state.copy(
        toastMsg = Event(resource),
        progressDialogVisible = false)
}
