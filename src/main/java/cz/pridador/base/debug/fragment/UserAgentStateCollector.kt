/*
 * Forwards the user-agent state result of each view state.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListViewState
import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.FlowCollector

internal class UserAgentStateCollector(private val collector: FlowCollector<DataResult<Boolean>>)
    : FlowCollector<ServerListViewState> {

    override suspend fun emit(value: ServerListViewState) {
        // Emits once per view state, with no comparison against the previous value.
        collector.emit(value.userAgentWgetState)
    }

}
