/*
 * Wraps an upstream flow of intent and value pairs, keeping only the OnPortChanged pairs during
 * collection.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the pairs whose intent is PortChanged.
internal class FilteringFlowA(
    private val upstream: Flow<Pair<ServerListIntent, *>>,
) : Flow<Pair<ServerListIntent, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<ServerListIntent, *>>) {
        // Each collect call starts a fresh collection of upstream, feeding it through a new
        // filtering collector.
        upstream.collect(FilteringFlowCollectorA(collector))
    }
}
