/*
 * Forwards the navigation command of each received view state to the wrapped downstream collector.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandFlowCollector(
    private val collector: FlowCollector<NavCommand>
) : FlowCollector<WatchdogViewState> {

    override suspend fun emit(value: WatchdogViewState) {
        // States whose navCommand is null emit nothing, so downstream receives only commands.
        value.navCommand?.let {
            collector.emit(it)
        }
    }
}
