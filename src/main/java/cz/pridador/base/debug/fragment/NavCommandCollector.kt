/*
 * Passes the navigation command of every view state downstream.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandCollector(private val collector: FlowCollector<NavCommand>)
    : FlowCollector<ServerListViewState> {

    override suspend fun emit(value: ServerListViewState) {
        // Emits once per state and suspends until the downstream collector accepts the command.
        collector.emit(value.navCommand)
    }

}
