/*
 * Pairs the payment from a card-click event with the card from a card-selection event.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.paymentcard.common.model.data.PaymentCard

class PaymentAndCardCombiner {
    suspend operator fun invoke(
        paymentCardSelected: Pair<AfterOrderEvent.OnPaymentCardSelected, AfterOrderPaymentViewState>,
        paymentSelected: Pair<AfterOrderEvent.OnPaymentCardClicked, AfterOrderPaymentViewState>
    ): Pair<PaymentMethod.CardPayment, PaymentCard> {
        // Only the two events are used, and the view state that comes with each pair is ignored.
        return paymentSelected.first.payment to paymentCardSelected.first.card
    }
}
