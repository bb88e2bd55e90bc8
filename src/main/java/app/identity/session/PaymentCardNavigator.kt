/*
 * Maps payment navigation requests to concrete navigation commands, creating a new command on each
 * call.
 */
package app.identity.session

import app.payment.navigation.PaymentNavigation
import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.navigation.command.PaymentCardsCommand
import cz.pridador.base.paymentcard.navigation.command.PaymentPickerCommand
import cz.pridador.base.utils.navigation.command.NavCommand

class PaymentCardNavigator : PaymentNavigation {

    override fun paymentCards(): NavCommand {
        return PaymentCardsCommand()
    }

    /**
     * The price is wrapped as a cart-payment cost reason, and paymentId is passed on unchanged.
     */
    override fun pickPaymentCardForCart(deliveryPaymentPrice: Float, paymentId: Int): NavCommand {
        return PaymentPickerCommand(
            CostEstimationReason.CartPayment(deliveryPaymentPrice),
            paymentId
        )
    }

}
