/*
 * Splits delivery entries into addressed and personal lists, both required when decoding, plus
 * optional sortedFromPlace and sortedFromTitle strings and a nested DropshipmentAvailabilityInfo.
 */
package cz.pridador.catalog.detail.deliveryavail.model.response

import kotlinx.serialization.Serializable

@Serializable
class GalsaLixList(
    val addressedDeliveries: List<GalsaLixItem>,
    val personalDeliveries: List<GalsaLixItem>,
    val sortedFromPlace: String? = null,
    val sortedFromTitle: String? = null,
    val onlyDropshipmentInfo: DropshipmentAvailabilityInfo? = null,
)
