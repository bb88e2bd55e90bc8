/*
 * Carries an optional payment-change action and an optional wrong-issuer message.
 */
package cz.pridador.base.paymentcard.common.model.data

import cz.pridador.base.utils.action.model.data.AppAction

class FreeDeliveryForIssuerError(
    val changePaymentAction: AppAction?,
    val wrongIssuerMessage: String?,
)
