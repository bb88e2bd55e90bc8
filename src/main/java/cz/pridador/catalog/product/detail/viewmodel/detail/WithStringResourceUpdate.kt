/*
 * State transform that puts the given resource into the toast message as an Event and hides the
 * progress dialog.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class WithStringResourceUpdate(
    private val resource: StringResource
) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        return state.copy(toastMsg = Event(resource), progressDialogVisible = false)
    }
}
