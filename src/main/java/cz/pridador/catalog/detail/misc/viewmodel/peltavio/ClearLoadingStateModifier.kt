/*
 * Stateless reducer that copies the view state with progressDialogVisible set to false, keeping
 * other fields as they were.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioViewState as ViewState
@PublishedApi
internal object ClearLoadingStateModifier : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(progressDialogVisible = false)
}
