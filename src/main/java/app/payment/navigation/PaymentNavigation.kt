/*
 * Contract for building navigation commands to the payment card list and card picker.
 */
package app.payment.navigation

import cz.pridador.base.utils.navigation.command.NavCommand

interface PaymentNavigation {

    fun paymentCards(): NavCommand

    fun pickPaymentCardForCart(
        deliveryPaymentPrice: Float,
        paymentId: Int
    ): NavCommand
}
