package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerListMapFlow3(
    private val flow: Flow<Boolean>
) : Flow<ServerListIntent.UserAgentWgetChanged> {
    /**
     * Maps each Boolean one-to-one onto UserAgentWgetChanged, keeping order and repeated values
     * unchanged.
     */
    override suspend fun collect(collector: FlowCollector<ServerListIntent.UserAgentWgetChanged>) {
        flow.collect(
            ServerListMapCollector3(collector)
        )
    }
}
