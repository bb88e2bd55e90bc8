/*
 * A reducer that stores the given string resource, wrapped in a new Event, as the second property
 * of the view state; the content state and all later properties stay as they were.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

private class ErrorResourceModifier(private val resource: StringResource) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        val message: Event<StringResource> = Event<StringResource>(resource)
        return state.copy(
            state.contentState,
            message
        )
    }
}
