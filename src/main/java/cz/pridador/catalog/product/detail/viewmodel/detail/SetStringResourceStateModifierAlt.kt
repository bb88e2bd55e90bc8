/*
 * Works like SetStringResourceStateModifier, but the same copy also sets isLoading to false. The
 * new message Event and the cleared loading flag arrive in one state.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetStringResourceStateModifierAlt(
    private val message: StringResource
) : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        return state.copy(message = Event(message), isLoading = false)
    }
}
