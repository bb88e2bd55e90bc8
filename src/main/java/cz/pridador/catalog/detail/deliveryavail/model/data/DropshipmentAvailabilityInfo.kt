/*
 * Holds a non-null title and description for dropshipment availability.
 */
package cz.pridador.catalog.detail.deliveryavail.model.data

data class DropshipmentAvailabilityInfo(
    val title: String,
    val description: String
)
