/*
 * Wraps each Server from an upstream flow in a new ServerListIntent.OnChangeDomainClicked and
 * emits it downstream; ServerListMapFlow6 uses it, and values pass one at a time because emit
 * suspends until the downstream collector finishes.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.serverconfig.repository.model.server.Server
import kotlinx.coroutines.flow.FlowCollector

internal class ServerListMapCollector6(
    private val collector: FlowCollector<ServerListIntent.OnChangeDomainClicked>
) : FlowCollector<Server> {
    override suspend fun emit(value: Server) {
        val intent = ServerListIntent.OnChangeDomainClicked(
            value
        )
        collector.emit(
            intent
        )
    }
}
