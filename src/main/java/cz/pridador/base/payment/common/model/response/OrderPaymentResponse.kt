/*
 * Holds a decoded order payment reply: where to go next (URL, navigation step or action), the ga
 * price, VAT and delivery figures, the order number and the Braintree or card payment state.
 */
package cz.pridador.base.payment.common.model.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.dynamicform.model.response.FormNavigationStep
import cz.pridador.base.utils.action.model.response.AppAction

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding accepts any alias listed in JsonNames, so snake_case, camelCase or plain url keys all
 * fill the same field; cardPaymentStatus is var, so it can be changed after decoding.
 */
@Serializable
open class OrderPaymentResponse(
    @JsonNames("url_next", "url", "urlNext")
    val urlNext: String?,
    val gaPrice: Float,
    val gaVat: Float,
    val gaDeliveryPrice: Float,
    @JsonNames("order_number", "orderNumber")
    val orderNumber: String?,
    val braintreePayment: BraintreePayment?,
    var cardPaymentStatus: Int,
    val nextNavStep: FormNavigationStep?,
    val next: AppAction?,
) : BaseResponse() {
    companion object {
        const val TAG: String = "OrderPaymentResponse"
    }
}
