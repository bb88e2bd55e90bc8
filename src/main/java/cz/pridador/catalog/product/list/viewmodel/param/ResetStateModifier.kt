/*
 * Sets contentState to DataResult.Loading and keeps every other field through copy. The object
 * holds no state, so its single instance can serve every caller.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.DataResult

internal object ResetStateModifier : (ParamListViewState) -> ParamListViewState {

    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy(contentState = DataResult.Loading)
    }
}
