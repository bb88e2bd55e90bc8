/*
 * Holds an optional title and description; fields missing from the input decode as null.
 */
package cz.pridador.catalog.detail.deliveryavail.model.response

import kotlinx.serialization.Serializable

@Serializable
class DropshipmentAvailabilityInfo(
    val title: String? = null,
    val description: String? = null,
)
