/*
 * Wraps an upstream flow of intent and value pairs, keeping only the SingletonEventOne pairs
 * during collection.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the pairs whose intent is SingletonEventOne.
internal class FilteringFlowB(
    private val upstream: Flow<Pair<ServerListIntent, *>>,
) : Flow<Pair<ServerListIntent, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<ServerListIntent, *>>) {
        // Each collect call starts a fresh collection of upstream, feeding it through a new
        // filtering collector.
        upstream.collect(FilteringFlowCollectorB(collector))
    }
}
