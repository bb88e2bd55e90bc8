package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event

/**
 * Puts the error's title into the view state as a one-off event; the other fields keep their values.
 */
internal class TitleStateModifier(private val error: ErrorData): Function1<ProductDetailViewState, ProductDetailViewState> {
    public override operator fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        // This is a positional copy, so reordering the view state's constructor would silently
        // change which fields are set.
        return state.copy(state.component1(), Event(error.title), false)
    }
}
