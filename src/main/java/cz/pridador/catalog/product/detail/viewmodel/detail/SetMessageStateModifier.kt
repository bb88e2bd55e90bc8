/*
 * Reducer for a failure: replaces the content with an error result, sets the given resource,
 * wrapped in an Event, as the toast message, and hides the progress dialog.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource
import kotlin.jvm.functions.Function1

internal class SetMessageStateModifier(val resource: StringResource) : Function1<ProductDetailViewState, ProductDetailViewState> {
    override fun invoke(state: ProductDetailViewState) = state.copy(
        contentState = DataResult.Error(),
        toastMsg = Event(resource),
        progressDialogVisible = false,
    )
}
