/*
 * Collects the upstream navigation command flow into a NavCommandFlowCollector that wraps the
 * downstream collector, so commands go through that wrapper first.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavCommandFlow(private val upstream: Flow<NavCommand>) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        upstream.collect(NavCommandFlowCollector(collector))
    }
}
