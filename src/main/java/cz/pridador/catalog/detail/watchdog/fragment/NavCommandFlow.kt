/*
 * Turns a flow of watchdog view states into a flow that carries only their navigation commands.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavCommandFlow(
    private val flow: Flow<WatchdogViewState>
) : Flow<NavCommand> {

    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        // Each collect call collects the upstream state flow again.
        flow.collect(NavCommandFlowCollector(collector))
    }
}
