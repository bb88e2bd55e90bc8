/*
 * Runs a gateway URL as a payment result when the payment result navigator recognizes it as one.
 * Otherwise it hands the URL to the general action-URL handling of its superclass.
 */
package cz.pridador.base.payment.navigation.command

import androidx.fragment.app.FragmentActivity
import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.api.payment.api.PaymentRequest
import cz.pridador.base.payment.navigation.PaymentResultNavigator
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.web.navigation.command.ActionUrlCommand

class GatewayUrlCommand(
    private val url: String,
    private val paymentResultNavigator: PaymentResultNavigator,
    private val paymentParams: PaymentRequest,
    serverConfigRepository: ServerRepository,
    actionNavigationRouter: NavigationActionResolver,
) : ActionUrlCommand(actionNavigationRouter, serverConfigRepository, url) {

    override fun consumeExecute(target: FragmentActivity) {
        // The navigator's check and its handling happen in one call; only a false result leads to
        // the superclass's handling.
        if (!paymentResultNavigator.isGatewayUrlPaymentResult(url, target, paymentParams)) {
            super.consumeExecute(target)
        }
    }
}
