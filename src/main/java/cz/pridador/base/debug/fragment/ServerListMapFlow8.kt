package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.serverconfig.repository.model.server.Server
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerListMapFlow8(
    private val flow: Flow<Server>
) : Flow<ServerListIntent.ChangePortClicked> {
    /**
     * Each emitted Server becomes a ChangePortClicked; collecting twice runs the upstream twice,
     * with no sharing.
     */
    override suspend fun collect(collector: FlowCollector<ServerListIntent.ChangePortClicked>) {
        flow.collect(
            ServerListMapCollector8(collector)
        )
    }
}
