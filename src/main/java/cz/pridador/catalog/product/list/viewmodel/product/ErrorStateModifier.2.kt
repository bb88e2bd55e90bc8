/*
 * Maps a view state to its failure form. Products and breadcrumbs become errors, filters and
 * section become empty, and the given string resource is wrapped in an Event as the toast message.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ErrorStateModifier(private val resource: StringResource) :
    (ProductListViewState) -> ProductListViewState {

    /**
     * copy keeps every other field, such as progressDialogVisible, exactly as it was.
     */
    override fun invoke(state: ProductListViewState) = state.copy(
        productsState = DataResult.Error(),
        filtersState = DataResult.Empty.instance,
        sectionState = DataResult.Empty.instance,
        breadcrumbsState = DataResult.Error(),
        toastMsg = Event(resource)
    )

}
