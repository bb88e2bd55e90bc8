/*
 * A reducer that wraps the given string resource in a new Event as the view state's message, keeps
 * the content state and sets the third property to false.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

private class ContentStateResourceModifier(private val resource: StringResource) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        val message: Event<StringResource> = Event<StringResource>(resource)
        // The arguments are positional, so they must follow the constructor order of
        // ProductDetailViewState.
        return state.copy(
            state.contentState,
            message,
            false
        )
    }
}
