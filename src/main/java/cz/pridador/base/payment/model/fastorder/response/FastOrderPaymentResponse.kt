/*
 * Holds one fast-order payment option, decoded by kotlinx.serialization and exposed through
 * BasePaymentInfo.
 */
package cz.pridador.base.payment.model.fastorder.response

import cz.pridador.base.payment.common.model.response.BasePaymentInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding reads addressRequired from either the addrReq or the addressRequired key; it has no
 * default, so one of them must be present.
 */
@Serializable
data class FastOrderPaymentResponse(
    val id: Int,
    val img: String?,
    val legend: String?,
    @JsonNames("addrReq", "addressRequired")
    val addressRequired: Boolean,
    val name: String?,
    val paymentPrice: String?,
    override val isBraintree: Boolean,
    override val isCsob: Boolean,
    override val adyenPaymentType: String?
) : BasePaymentInfo
