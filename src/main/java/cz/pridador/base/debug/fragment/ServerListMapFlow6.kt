package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.serverconfig.repository.model.server.Server
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerListMapFlow6(
    private val flow: Flow<Server>
) : Flow<ServerListIntent.ChangeDomainClicked> {
    /**
     * Each emitted Server becomes a ChangeDomainClicked carrying it; upstream suspends until
     * downstream has accepted the intent.
     */
    override suspend fun collect(collector: FlowCollector<ServerListIntent.ChangeDomainClicked>) {
        flow.collect(
            ServerListMapCollector6(collector)
        )
    }
}
