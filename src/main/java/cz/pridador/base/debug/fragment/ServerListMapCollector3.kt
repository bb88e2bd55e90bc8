/*
 * Wraps each Boolean from an upstream flow in a new ServerListIntent.OnUserAgentWgetChanged and
 * emits it to the wrapped collector; ServerListMapFlow3 installs this collector when it is
 * collected.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.FlowCollector

internal class ServerListMapCollector3(
    private val collector: FlowCollector<ServerListIntent.OnUserAgentWgetChanged>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val intent = ServerListIntent.OnUserAgentWgetChanged(
            value
        )
        collector.emit(
            intent
        )
    }
}
