/*
 * Serializable response holding the delivery options and addresses that fill a fast-order form.
 */
package cz.pridador.base.payment.model.fastorder.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization requires both list element types to be serializable too.
 */
@Serializable
public class FastOrderFormValuesResponse(
    val deliveries: List<FastOrderDeliveryResponse>,
    val addresses: List<FastOrderAddressResponse>,
) : BaseResponse()
