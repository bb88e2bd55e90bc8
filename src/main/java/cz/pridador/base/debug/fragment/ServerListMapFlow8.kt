/*
 * Nothing runs until collect is called; each call collects the upstream Server flow anew, and
 * ServerListMapCollector8 turns every element into OnChangePortClicked, with upstream completion
 * and exceptions reaching the caller unchanged.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.serverconfig.repository.model.server.Server
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServerListMapFlow8(
    private val flow: Flow<Server>
) : Flow<ServerListIntent.OnChangePortClicked> {
    override suspend fun collect(collector: FlowCollector<ServerListIntent.OnChangePortClicked>) {
        flow.collect(
            ServerListMapCollector8(collector)
        )
    }
}
