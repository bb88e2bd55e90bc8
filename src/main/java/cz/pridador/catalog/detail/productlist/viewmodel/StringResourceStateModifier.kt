/*
 * Failure reducer: it sets progressDialogVisible to false and errorMsg to a new Event holding the
 * resource, and keeps navCommand and contentState.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class StringResourceStateModifier(private val resource: StringResource) :
    (DetailProductListViewState) -> DetailProductListViewState {
    override fun invoke(state: DetailProductListViewState): DetailProductListViewState =
        state.copy(progressDialogVisible = false, errorMsg = Event(resource))
}
