/*
 * Hides the progress dialog and sets the message to a new Event wrapping the given StringResource,
 * leaving other state fields as they were.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

class SetResourceMessageReducer(
    private val resource: StringResource
) : (ParamListViewState) -> ParamListViewState {
    override fun invoke(state: ParamListViewState): ParamListViewState {

        return state.copy(progressDialogVisible = false, message = Event(resource))
    }

}
