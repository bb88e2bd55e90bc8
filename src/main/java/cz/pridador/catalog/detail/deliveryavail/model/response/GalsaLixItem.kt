/*
 * One delivery entry: decoding fails if galsaLix or deliveryName is missing, but iconUrl may be
 * left out.
 */
package cz.pridador.catalog.detail.deliveryavail.model.response

import kotlinx.serialization.Serializable

@Serializable
class GalsaLixItem(
    val galsaLix: String,
    val deliveryName: String,
    val iconUrl: String? = null,
)
