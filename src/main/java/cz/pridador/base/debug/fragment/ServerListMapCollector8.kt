/*
 * Wraps each Server from an upstream flow in a new ServerListIntent.OnChangePortClicked and emits
 * it downstream for ServerListMapFlow8.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.serverconfig.repository.model.server.Server
import kotlinx.coroutines.flow.FlowCollector

internal class ServerListMapCollector8(
    private val collector: FlowCollector<ServerListIntent.OnChangePortClicked>
) : FlowCollector<Server> {
    override suspend fun emit(value: Server) {
        // The second argument is the fixed 456 for every value and is not taken from the Server.
        val intent = ServerListIntent.OnChangePortClicked(
            value, 456
        )
        collector.emit(
            intent
        )
    }
}
