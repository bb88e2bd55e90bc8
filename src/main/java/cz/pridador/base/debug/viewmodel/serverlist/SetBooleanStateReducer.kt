/*
 * Stores the given boolean as a successful userAgentWgetState result in a copy of the state.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.DataResult

internal class SetBooleanStateReducer(private val value: Boolean) : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) =
        state.copy(userAgentWgetState = DataResult.Success(value))
}
