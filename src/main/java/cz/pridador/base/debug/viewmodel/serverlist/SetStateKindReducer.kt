/*
 * Sets userAgentWgetState to DataResult.Loading.IdleValue and copies every other field of the
 * state unchanged.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.DataResult

internal object SetStateKindReducer : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) =
        state.copy(userAgentWgetState = DataResult.Loading.IdleValue)
}
