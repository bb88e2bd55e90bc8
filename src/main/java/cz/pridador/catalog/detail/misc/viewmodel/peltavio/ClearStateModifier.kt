/*
 * Stateless reducer that copies the view state with contentState set back to DataResult.Loading,
 * keeping all other fields.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioViewState as ViewState
import cz.pridador.base.utils.mvi.DataResult

@PublishedApi
internal object ClearStateModifier : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(contentState = DataResult.Loading)
}
