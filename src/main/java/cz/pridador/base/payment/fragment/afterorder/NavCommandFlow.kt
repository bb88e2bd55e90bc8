/*
 * Projects view states onto their navigation commands, null commands included, by collecting the
 * source through a new NavCommandFlowCollector on each collect call.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavCommandFlow(private val source: Flow<AfterOrderPaymentViewState>) : Flow<NavCommand?> {
    override suspend fun collect(collector: FlowCollector<NavCommand?>) {
        source.collect(NavCommandFlowCollector(collector))
    }
}
