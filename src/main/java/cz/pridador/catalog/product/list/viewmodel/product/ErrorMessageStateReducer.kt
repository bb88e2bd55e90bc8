/*
 * State reducer that copies the state with a new toast Event wrapping the given resource, leaving
 * every other field, progress dialog visibility included, unchanged.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ErrorMessageStateReducer(
    private val resource: StringResource,
) : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState): ProductListViewState =
        state.copy(
            toastMsg = Event(resource),
        )
}
