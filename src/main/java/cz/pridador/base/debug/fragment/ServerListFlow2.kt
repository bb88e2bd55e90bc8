/*
 * Wraps an upstream flow of server-list results so that every collection passes its emitted values
 * through a ServerListCollector.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.model.ServerList
import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerListFlow2(private val flow: Flow<DataResult<ServerList>>) : Flow<DataResult<ServerList>> {

    override suspend fun collect(collector: FlowCollector<DataResult<ServerList>>) {
        // Each call to collect collects the upstream flow again.
        this.flow.collect(
            ServerListCollector(collector)
        )
    }
}
