/*
 * Nothing runs until collect is called; each call collects the upstream Boolean flow anew, and
 * ServerListMapCollector4 turns every element into OnProxyChanged for the caller's collector.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServerListMapFlow4(
    private val flow: Flow<Boolean>
) : Flow<ServerListIntent.OnProxyChanged> {
    override suspend fun collect(collector: FlowCollector<ServerListIntent.OnProxyChanged>) {
        flow.collect(
            ServerListMapCollector4(collector)
        )
    }
}
