/*
 * State reducer that copies the view state, clearing isLoading and setting toastMsg to a new Event
 * wrapping the given string resource.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

class SetResourceStateModifier(
    private val resource: StringResource
) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState =
        state.copy(toastMsg = Event(resource), isLoading = false)
}
