/*
 * Casts each upstream value to PaymentMethod and forwards it wrapped in an OnPaymentSelected
 * action.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.FlowCollector

class FastOrderMethodCollector3(
    private val collector: FlowCollector<FastOrderAction.OnPaymentSelected>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value of another type throws ClassCastException here and stops collection.
        val method = value as PaymentMethod
        collector.emit(FastOrderAction.OnPaymentSelected(method))
    }
}
