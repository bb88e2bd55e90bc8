/*
 * Wraps an upstream flow so each collection runs it through FastOrderMethodCollector3, turning
 * every item into an OnPaymentSelected action.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastOrderMethodFlow3(
    private val upstream: Flow<*>,
) : Flow<FastOrderAction.OnPaymentSelected> {
    override suspend fun collect(collector: FlowCollector<FastOrderAction.OnPaymentSelected>) {
        upstream.collect(FastOrderMethodCollector3(collector))
    }
}
