/*
 * Builds the input for an after-order cost estimate from a chosen card payment with its
 * PaymentCard and the loaded-view event.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.common.model.data.PaymentCard

class CostEstimationMapper {
    suspend operator fun invoke(
        pair: Pair<PaymentMethod.CardPayment, PaymentCard>,
        event: Pair<AfterOrderEvent.OnViewLoaded, AfterOrderPaymentViewState>
    ): Pair<PaymentCard, CostEstimationReason.AfterOrderPayment> {
        val card = pair.first
        val paymentCard = pair.second
        val paymentCardSelected = event.first
        // The PaymentCard is passed on as is, and its reason gets the event's order and invoice
        // ids plus the payment's id as an Int; for example, ids 5 and 7 with payment id 12 give
        // AfterOrderPayment(5, 7, 12).
        return paymentCard to CostEstimationReason.AfterOrderPayment(
            paymentCardSelected.orderId,
            paymentCardSelected.invoiceId,
            card.id.toInt()
        )
    }
}
