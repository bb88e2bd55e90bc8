/*
 * Deserializable response holding a price string and an optional array of payment entries; each
 * entry pairs display and free-delivery text with the provider fields that BasePaymentInfo
 * requires.
 */
package cz.pridador.base.payment.model.afterorder.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.payment.common.model.response.BasePaymentInfo
import kotlinx.serialization.Serializable

/**
 * Because payments is nullable, callers must handle a null array as well as an empty one.
 */
@Serializable
class AfterOrderPaymentsResponse(
    val priceToPay: String,
    val payments: Array<AfterOrderPayment>?,
) : BaseResponse() {
    /**
     * Fields with defaults, such as id falling back to 0, may be absent from the input and take
     * that default.
     */
    @Serializable
    class AfterOrderPayment(
        val id: Int = 0,
        val name: String,
        val legend: String? = null,
        val itemType: String? = null,
        val img: String? = null,
        val groupName: String? = null,
        val group: String? = null,
        val discountForFreeDelivery: String? = null,
        val totalPriceForFreeDelivery: String? = null,
        override val isBraintree: Boolean?,
        override val isCsob: Boolean?,
        override val adyenPaymentType: String?,
    ) : BasePaymentInfo
}
