/*
 * Wraps a NavCommand flow: each collect call collects source through a new NavCommandFlowCollector
 * built around the downstream collector.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandFlow(
    private val source: Flow<NavCommand>
) : Flow<NavCommand> {

    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        source.collect(NavCommandFlowCollector(collector))
    }

}
