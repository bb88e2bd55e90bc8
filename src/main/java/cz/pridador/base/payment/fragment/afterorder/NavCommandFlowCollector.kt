/*
 * Emits the navCommand of every received view state unchanged, so a null command is passed on
 * rather than filtered out.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

class NavCommandFlowCollector<T : Any>(private val collector: FlowCollector<NavCommand?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as AfterOrderPaymentViewState).navCommand)
    }
}
