/*
 * Builds a state-to-state function that sets branches to DataResult.Error holding the given error
 * and keeps the other fields.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.DataResult

internal class WrapResultStateModifier(
    private val error: ErrorData,
) : (ParamListViewState) -> ParamListViewState {
    /**
     * Whatever branches held before is replaced.
     */
    override fun invoke(state: ParamListViewState) = state.copy(branches = DataResult.Error(error))
}
