/*
 * A state reducer that returns a copy of the view state with its message set to a new Event
 * wrapping the given string resource.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetStringResourceStateModifier(
    private val message: StringResource
) : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        // All other fields, including isLoading, are copied over unchanged.
        return state.copy(message = Event(message))
    }
}
