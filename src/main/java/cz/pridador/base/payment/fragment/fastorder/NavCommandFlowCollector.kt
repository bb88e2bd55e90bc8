/*
 * Forwards the navCommand of each upstream view state.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

public class NavCommandFlowCollector<T>(private val collector: FlowCollector<NavCommand>): FlowCollector<T> {

    /**
     * Nothing is deduplicated, so repeated states re-emit the same command, and a
     * non-FastOrderViewState value makes the cast throw.
     */
    override suspend fun emit(value: T) = collector.emit((value as FastOrderViewState).navCommand)

}
