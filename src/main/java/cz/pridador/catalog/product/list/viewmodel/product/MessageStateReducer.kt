/*
 * State reducer that hides the progress dialog and sets the toast to a new Event wrapping the
 * given resource; ErrorMessageStateReducer sets only the toast.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class MessageStateReducer(
    private val resource: StringResource,
) : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState): ProductListViewState =
        state.copy(
            progressDialogVisible = false,
            toastMsg = Event(resource),
        )
}
