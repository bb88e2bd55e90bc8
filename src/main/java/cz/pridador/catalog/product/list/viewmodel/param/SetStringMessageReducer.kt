/*
 * Copies the state with the progress dialog hidden and a fresh Event holding the given
 * StringResource as its message; all other fields are kept.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

class SetStringMessageReducer(
    private val resource: StringResource
) : (ParamListViewState) -> ParamListViewState {
    override fun invoke(state: ParamListViewState): ParamListViewState {

        return state.copy(progressDialogVisible = false, message = Event(resource))
    }

}
