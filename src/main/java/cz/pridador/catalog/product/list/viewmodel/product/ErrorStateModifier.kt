/*
 * Turns a failure message into a state reducer that sets an error result and an empty result,
 * wraps the message in an Event for the toast, and keeps all other fields.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ErrorStateModifier(private val msg: StringResource) : (ProductListViewState) -> ProductListViewState {

    override fun invoke(state: ProductListViewState) = state.copy(
        errorState = DataResult.Error(),
        emptyState = DataResult.Empty,
        toastMsg = Event(msg)
    )
}
