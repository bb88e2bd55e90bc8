/*
 * Nothing runs until collect is called; each call collects the upstream Boolean flow anew, and
 * ServerListMapCollector3 turns every element into OnUserAgentWgetChanged for the caller's
 * collector.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServerListMapFlow3(
    private val flow: Flow<Boolean>
) : Flow<ServerListIntent.OnUserAgentWgetChanged> {
    override suspend fun collect(collector: FlowCollector<ServerListIntent.OnUserAgentWgetChanged>) {
        flow.collect(
            ServerListMapCollector3(collector)
        )
    }
}
