/*
 * Turns a stream of after-order view states into a stream of booleans by handing each collect call
 * a fresh ActionButtonEnabledFlowCollector around the downstream collector.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionButtonEnabledFlow(private val source: Flow<AfterOrderPaymentViewState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ActionButtonEnabledFlowCollector(collector))
    }
}
