/*
 * Forwards the card from each pair of a clicked-card action and view state to a PaymentCard
 * collector.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentCardCollector<T>(private val collector: FlowCollector<PaymentCard>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is unchecked, so a value of another shape fails at runtime with
        // ClassCastException.
        val mappedValue: PaymentCard =
            (value as Pair<PaymentCardListAction.OnCardClicked, PaymentCardsViewState>).first.card
        collector.emit(mappedValue)
    }
}
