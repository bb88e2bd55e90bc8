/*
 * Turns a pair flow into a PaymentMethod flow by collecting it through PaymentMapCollector, which
 * requires the first element of every pair to be OnPaymentClicked.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentMapFlow(private val flow: Flow<Pair<*, *>>) : Flow<PaymentMethod> {
    override suspend fun collect(collector: FlowCollector<PaymentMethod>){
        flow.collect(PaymentMapCollector(collector))
    }
}
