/*
 * Wraps an upstream flow so each collection runs it through FastOrderCardMapCollector14, turning
 * every item into an OnPaymentCardSelected action.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastOrderCardMapFlow14(
    private val upstream: Flow<*>,
) : Flow<FastOrderAction.OnPaymentCardSelected> {
    override suspend fun collect(collector: FlowCollector<FastOrderAction.OnPaymentCardSelected>) {
        upstream.collect(FastOrderCardMapCollector14(collector))
    }
}
