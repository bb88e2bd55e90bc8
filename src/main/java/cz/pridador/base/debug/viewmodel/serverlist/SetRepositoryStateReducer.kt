/*
 * Replaces userAgentWgetState with an Error result holding the given ErrorData. The progress
 * dialog flag and the other fields keep their values.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.DataResult

internal class SetRepositoryStateReducer(private val error: ErrorData) : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) =
        state.copy(userAgentWgetState = DataResult.Error(error))
}
