/*
 * Describes the server's reply to a fast order, adding to the fields of BaseResponse the next URL,
 * order number, price and VAT figures, card payment status, follow-up action and cost estimate.
 */
package cz.pridador.base.payment.model.fastorder.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.paymentcard.model.response.CostEstimate
import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Only cardPaymentStatus has a default (0). Under default Json settings every other key must be
 * present, nullable ones included. urlNext also accepts "url_next" when decoding.
 */
@Serializable
class FastOrderResponse(

    val isVirtual: Boolean,

    @JsonNames("url_next", "urlNext")
    val urlNext: String?,

    @JsonNames("orderNumber")
    val orderNumber: String?,

    val gaPrice: Float,

    val gaVat: Float,

    val gaDeliveryPrice: Float,

    val cardPaymentStatus: Int = 0,

    val dId: Int,

    val pId: Int,

    val finalProductPrice: String?,

    val address: String?,

    val next: AppAction?,

    val costEstimate: CostEstimate?,

    val totalPrice: String?,

    ) : BaseResponse()
