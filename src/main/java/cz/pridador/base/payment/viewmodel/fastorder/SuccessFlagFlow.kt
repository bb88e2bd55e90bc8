/*
 * Maps payment-finished actions to their success flags through SuccessFlagCollector, so the source
 * must carry only OnPaymentFlowFinished actions.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessFlagFlow(
    private val source: Flow<Pair<FastOrderAction, FastOrderViewState>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SuccessFlagCollector(collector))
    }
}
