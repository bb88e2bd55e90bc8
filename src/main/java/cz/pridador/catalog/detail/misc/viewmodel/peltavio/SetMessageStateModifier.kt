/*
 * Reducer that puts the given string resource into the view state's toastMsg as a new Event and
 * hides the progress dialog in the same copy.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioViewState as ViewState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

@PublishedApi
internal class SetMessageStateModifier(
    private val resource: StringResource
) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(toastMsg = Event(resource), progressDialogVisible = false)
}
