/*
 * Emits the payment held by the OnPaymentClicked first element of each pair, so the upstream must
 * already be filtered because any other first element makes the cast throw.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

class PaymentMapCollector(private val collector: FlowCollector<PaymentMethod>) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>){
        collector.emit((value.first as AfterOrderEvent.OnPaymentClicked).payment)
    }
}
