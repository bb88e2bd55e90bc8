/*
 * Sets the error form of the view state: an error product count, a hidden progress dialog, and the
 * held string resource wrapped in an Event as the message.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ErrorMessageStateModifier(
    private val resource: StringResource
) : (ParamListViewState) -> ParamListViewState {

    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy(
            productsCnt = DataResult.Error(),
            progressDialogVisible = false,
            message = Event(resource)
        )
    }
}
