/*
 * Declares the single step that chooses where to go after a payment form succeeds, from order
 * number, card status, gateway parameters, optional Braintree data, next step, URL, action and
 * total. Only status, gateway parameters and total are non-null.
 */
package app.payment.form

import cz.pridador.base.api.payment.api.PaymentRequest
import cz.pridador.base.dynamicform.model.response.FormNavigationStep
import cz.pridador.base.payment.common.model.response.BraintreePayment
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

interface FormNavigationHandler {
    /**
     * Turns the fields of a successful response into the next NavCommand.
     */
    fun handleSuccessfulResponse(
        orderNumber: String?,
        csobCardPaymentStatus: Int,
        paymentGatewayParams: PaymentRequest,
        braintreePayment: BraintreePayment?,
        nextNavStep: FormNavigationStep?,
        urlNext: String?,
        nextAction: AppAction?,
        priceTotal: Float
    ): NavCommand
}
