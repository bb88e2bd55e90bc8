/*
 * Wraps each Server from an upstream flow in a new ServerListIntent.OnChangeIpAddressClicked and
 * emits it downstream for ServerListMapFlow7.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import cz.pridador.base.serverconfig.repository.model.server.Server
import kotlinx.coroutines.flow.FlowCollector

internal class ServerListMapCollector7(
    private val collector: FlowCollector<ServerListIntent.OnChangeIpAddressClicked>
) : FlowCollector<Server> {
    override suspend fun emit(value: Server) {
        // The second argument is the fixed 123 for every value and is not taken from the Server.
        val intent = ServerListIntent.OnChangeIpAddressClicked(
            value, 123
        )
        collector.emit(
            intent
        )
    }
}
