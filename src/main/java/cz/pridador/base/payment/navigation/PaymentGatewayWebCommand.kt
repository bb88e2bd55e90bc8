/*
 * Starts the payment gateway web screen for the given URL and payment request. It uses
 * startActivityForResult with request code 1875, so the calling activity can recognise the reply
 * in its result handling.
 */
package cz.pridador.base.payment.navigation

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.api.payment.api.PaymentRequest
import cz.pridador.base.payment.activity.fastorder.PaymentGatewayWebActivity
import cz.pridador.base.utils.navigation.command.NavCommand

class PaymentGatewayWebCommand(
        private val url: String,
        private val gatewayParams: PaymentRequest,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        target.startActivityForResult(
                PaymentGatewayWebActivity.createIntent(target, url, gatewayParams, null),
                1875
        )
    }
}
