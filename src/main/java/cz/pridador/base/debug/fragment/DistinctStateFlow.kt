/*
 * Projects each server-list view state onto its navigation command.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctStateFlow(private val source: Flow<ServerListViewState>) : Flow<NavCommand> {

    /**
     * Each state passes through NavCommandCollector and yields one emission, even when the command
     * equals the previous one.
     */
    override suspend fun collect(collector: FlowCollector<NavCommand>) =
        source.collect(NavCommandCollector(collector))

}
