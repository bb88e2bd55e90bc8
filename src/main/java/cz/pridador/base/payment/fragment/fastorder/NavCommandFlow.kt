/*
 * Exposes the navigation commands carried by an untyped upstream flow by collecting it through
 * NavCommandFlowCollector on each collect.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class NavCommandFlow(private val flow: Flow<Any?>): Flow<NavCommand> {

    override suspend fun collect(collector: FlowCollector<NavCommand>) = flow.collect(NavCommandFlowCollector(collector))
}
