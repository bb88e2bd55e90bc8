/*
 * Serializable buyer contact details holding a name and a phone, either of which may be null.
 */
package cz.pridador.catalog.product.detail.model.general.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuyerInfo(
    @SerialName("name") val name: String?,
    @SerialName("phone") val phone: String?
)
