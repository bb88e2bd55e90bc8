/*
 * Copies the state with the given error's title wrapped in a new Event as the toast message, and
 * with the progress dialog hidden.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event

class TitleStateModifier(private val errorData: ErrorData) : ((ProductDetailViewState) -> ProductDetailViewState) {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        return state.copy(toastMsg = Event(errorData.title), progressDialogVisible = false)
    }
}
