/*
 * Holds one decoded address. Its JSON may name the fields "k" and "v" instead of "id" and
 * "address".
 */
package cz.pridador.base.payment.model.fastorder.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class FastOrderAddressResponse(
    @JsonNames("k")
    val id: Int,
    @JsonNames("v")
    val address: String?,
)
