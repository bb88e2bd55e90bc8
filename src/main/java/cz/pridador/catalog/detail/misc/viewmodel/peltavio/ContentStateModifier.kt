/*
 * Reducer that wraps the given PeltaVioContentState in DataResult.Success and stores it as the
 * view state's contentState, leaving every other field untouched.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioViewState as ViewState
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.common.model.data.peltavio.PeltaVioContentState

@PublishedApi
internal class ContentStateModifier(
    private val contentState: PeltaVioContentState
) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(contentState = DataResult.Success(contentState))
}
