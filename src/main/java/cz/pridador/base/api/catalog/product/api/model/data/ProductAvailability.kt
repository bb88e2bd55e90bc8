/*
 * Builds an availability state from a response record.
 */
package cz.pridador.base.api.catalog.product.api.model.data

data class ProductAvailability(
    val availability: String,
    val isAvailable: Boolean,
    val displayType: DisplayType
) {

    /**
     * Only type 0 counts as available. displayType is matched by enum position and falls back to
     * IN_STOCK when out of range.
     */
    constructor(response: cz.pridador.base.api.catalog.product.api.model.response.ProductAvailability) : this(
        availability = response.state,
        isAvailable = response.type == 0,
        displayType = DisplayType.values().getOrNull(response.displayType) ?: DisplayType.IN_STOCK
    )
}
