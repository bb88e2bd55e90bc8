/*
 * Turns an untyped source of action/state pairs into lists of payment methods through
 * PaymentMethodsCollector. Each source element must be such a Pair.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.general.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodsFlow(
    private val source: Flow<*>,
) : Flow<List<PaymentMethod>> {
    override suspend fun collect(collector: FlowCollector<List<PaymentMethod>>) {
        this.source.collect(PaymentMethodsCollector<Any?>(collector))
    }
}
