/*
 * Returns a copy of the view state whose toastMsg is a new Event wrapping the given string
 * resource, keeping every other field.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

class ResourceStateModifier(
    private val resource: StringResource,
) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        return state.copy(
            toastMsg = Event(resource),
        )
    }
}
