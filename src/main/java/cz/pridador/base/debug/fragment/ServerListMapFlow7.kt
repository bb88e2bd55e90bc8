package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.serverconfig.repository.model.server.Server
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerListMapFlow7(
    private val flow: Flow<Server>
) : Flow<ServerListIntent.ChangeIpAddressClicked> {
    /**
     * Each emitted Server becomes a ChangeIpAddressClicked; an exception thrown downstream
     * propagates back into the upstream collect.
     */
    override suspend fun collect(collector: FlowCollector<ServerListIntent.ChangeIpAddressClicked>) {
        flow.collect(
            ServerListMapCollector7(collector)
        )
    }
}
