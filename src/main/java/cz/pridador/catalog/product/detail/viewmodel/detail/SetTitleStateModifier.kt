/*
 * Copies the product detail state with the given error's title wrapped in an Event as the toast
 * message and the progress dialog hidden.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event

class SetTitleStateModifier constructor(private val error: ErrorData) :
    (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        return state.copy(toastMsg = Event(error.title), progressDialogVisible = false)
    }

}
