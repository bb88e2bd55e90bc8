/*
 * Produces a Unit signal stream from view states, and ShouldDismissFlowCollector decides for each
 * state whether a dismiss signal is emitted.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldDismissFlow(private val source: Flow<AfterOrderPaymentViewState>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(ShouldDismissFlowCollector(collector))
    }
}
