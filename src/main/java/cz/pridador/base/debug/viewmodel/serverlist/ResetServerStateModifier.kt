/*
 * Returns a copy whose serverList is the loading idle value, with every other field kept.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.DataResult

internal object ResetServerStateModifier : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) = state.copy(serverList = DataResult.Loading.IdleValue)
}
