/*
 * Declares the navigation commands that the checkout flow requests for payment steps and for the
 * summary screen.
 */
package checkout.navigation

import cz.pridador.base.utils.navigation.command.NavCommand

interface PaymentNavigation {
    fun contentAndDeliveryPayment(): NavCommand
    fun deliveryPayment(): NavCommand
    fun summary(summaryParams: SummaryParams?): NavCommand
}
