/*
 * Reducer that hides the progress dialog and wraps the given string resource in an Event as
 * toastMsg, leaving other fields unchanged.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

class StringResourceStateModifier(
    private val resource: StringResource,
) : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState) = state.copy(
        progressDialogVisible = false,
        toastMsg = Event(resource),
    )
}
