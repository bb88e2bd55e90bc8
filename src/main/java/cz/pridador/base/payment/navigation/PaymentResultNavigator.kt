/*
 * Defines how payment navigation code checks a gateway URL for a payment result and reports an
 * integer result code to the hosting activity.
 */
package cz.pridador.base.payment.navigation

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.api.payment.api.PaymentRequest

abstract class PaymentResultNavigator {

    /**
     * Should return true when the URL was handled as a result, so the caller does not load it.
     */
    abstract fun isGatewayUrlPaymentResult(
            url: String,
            activity: FragmentActivity,
            gatewayParams: PaymentRequest,
    ): Boolean

    abstract fun onPaymentResult(result: Int, activity: FragmentActivity, gatewayParams: PaymentRequest)

    companion object {}
}
