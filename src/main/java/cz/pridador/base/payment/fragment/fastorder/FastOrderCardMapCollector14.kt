/*
 * Turns each upstream CardInfoHolder into an OnPaymentCardSelected action with its card and passes
 * it to the wrapped collector.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import cz.pridador.base.paymentcard.common.model.data.CardInfoHolder
import kotlinx.coroutines.flow.FlowCollector

class FastOrderCardMapCollector14(
    private val collector: FlowCollector<FastOrderAction.OnPaymentCardSelected>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value type throws ClassCastException and stops collection.
        val holder = value as CardInfoHolder
        collector.emit(FastOrderAction.OnPaymentCardSelected(holder.card))
    }
}
