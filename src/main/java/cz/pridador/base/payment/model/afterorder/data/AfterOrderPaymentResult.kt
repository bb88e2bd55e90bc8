/*
 * Holds the outcome of a payment as a PaymentResult, adding optional Braintree payment data and a
 * next form step.
 */
package cz.pridador.base.payment.model.afterorder.data

import cz.pridador.base.dynamicform.model.response.FormNavigationStep
import cz.pridador.base.payment.common.model.response.BraintreePayment
import cz.pridador.base.payment.model.general.PaymentResult
import cz.pridador.base.utils.action.model.data.AppAction

/**
 * cardPaymentStatus defaults to 0 when no value is given; every other nullable field may be
 * absent.
 */
data class AfterOrderPaymentResult(
    override val urlNext: String?,
    override val orderNumber: String?,
    override val priceIncludingDelivery: Float,
    override val cardPaymentStatus: Int = 0,
    override val nextAction: AppAction?,
    val braintree: BraintreePayment?,
    val nextFormStep: FormNavigationStep?,
) : PaymentResult
