/*
 * Nothing runs until collect is called; each call collects the upstream Server flow anew, and
 * ServerListMapCollector6 turns every element into OnChangeDomainClicked, with upstream completion
 * and exceptions reaching the caller unchanged.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.serverconfig.repository.model.server.Server
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServerListMapFlow6(
    private val flow: Flow<Server>
) : Flow<ServerListIntent.OnChangeDomainClicked> {
    override suspend fun collect(collector: FlowCollector<ServerListIntent.OnChangeDomainClicked>) {
        flow.collect(
            ServerListMapCollector6(collector)
        )
    }
}
