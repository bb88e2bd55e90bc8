/*
 * Wraps each Boolean from an upstream flow in a new ServerListIntent.OnProxyChanged and emits it
 * downstream; ServerListMapFlow4 installs this collector when it is collected.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.FlowCollector

internal class ServerListMapCollector4(
    private val collector: FlowCollector<ServerListIntent.OnProxyChanged>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val intent = ServerListIntent.OnProxyChanged(
            value
        )
        collector.emit(
            intent
        )
    }
}
