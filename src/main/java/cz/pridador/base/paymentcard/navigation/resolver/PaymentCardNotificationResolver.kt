/*
 * Notification resolver that maps notifications of type NOTIF_TYPE_PAYMENT_CARD to the payment
 * cards command from the injected navigation, and returns null for every other type.
 */
package cz.pridador.base.paymentcard.navigation.resolver

import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.utils.navigation.command.NavCommand
import app.payment.navigation.PaymentNavigation
import notification.NotificationResolver

class PaymentCardNotificationResolver(
    private val paymentCardNavigationRouter: PaymentNavigation
) : NotificationResolver {

    /**
     * Only msgType is inspected; the rest of the message does not affect the result.
     */
    override fun resolveNotification(message: NotificationMsg): NavCommand? {
        return when (message.msgType) {
            NOTIF_TYPE_PAYMENT_CARD -> {
                paymentCardNavigationRouter.paymentCards()
            }
            else -> {
                null
            }
        }
    }

    companion object {
        const val NOTIF_TYPE_PAYMENT_CARD = 12
    }
}
