/*
 * Forwards the server-list result of each view state downstream.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.model.ServerList
import cz.pridador.base.debug.viewmodel.serverlist.ServerListViewState
import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts [ServerList] from [ServerListViewState] push into [collector].
 */
internal class ServerListCollector(private val collector: FlowCollector<DataResult<ServerList>>)
    : FlowCollector<ServerListViewState> {

    /**
     * The expression body returns whatever the downstream emit returns, so an exception thrown
     * there propagates into the source collection.
     */
    override suspend fun emit(value: ServerListViewState) =
        collector.emit(value.serverList)

}
