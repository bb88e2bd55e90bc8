/*
 * Forwards the proxy result held in each view state.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListViewState
import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.FlowCollector

internal class ProxyStateCollector(private val collector: FlowCollector<DataResult<Boolean>>)
    : FlowCollector<ServerListViewState> {

    override suspend fun emit(value: ServerListViewState) {
        // Nothing is filtered: every state produces one proxy result, repeated values included.
        collector.emit(value.proxyState)
    }

}
