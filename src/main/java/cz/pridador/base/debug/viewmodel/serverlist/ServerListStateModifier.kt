/*
 * Holds one fetched ServerList and, when invoked, stores it in the state as a successful result;
 * the rest of the state is copied unchanged.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.model.ServerList
import cz.pridador.base.utils.mvi.DataResult

internal class ServerListStateModifier(private val serverList: ServerList) : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) = state.copy(serverList = DataResult.Success(serverList))
}
