/*
 * Exposes the proxy part of a view-state flow as its own flow of boolean results.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListViewState
import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProxyStateFlow(private val source: Flow<ServerListViewState>) : Flow<DataResult<Boolean>> {

    /**
     * ProxyStateCollector does the extraction; this only wires it to each new collector.
     */
    override suspend fun collect(collector: FlowCollector<DataResult<Boolean>>) =
        source.collect(ProxyStateCollector(collector))

}
