/*
 * Joins a payment method with the order id and invoice id taken from a loaded view event into one
 * triple.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod

internal class OrderPaymentMethodCombiner {

    suspend operator fun invoke(
        paymentMethod: PaymentMethod,
        orderPair: Pair<AfterOrderEvent.OnViewLoaded, AfterOrderPaymentViewState>,
    ): Triple<String, String, PaymentMethod> {
        // The paired view state is ignored, and the triple holds order id, then invoice id, then
        // payment method.
        return Triple(orderPair.first.orderId, orderPair.first.invoiceId, paymentMethod)
    }
}
