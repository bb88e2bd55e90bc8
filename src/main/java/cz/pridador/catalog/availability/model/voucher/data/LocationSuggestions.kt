/*
 * Wraps the display suggestions, converting each response item in its original order.
 */
package cz.pridador.catalog.availability.model.voucher.data

data class LocationSuggestions(
    val items: List<LocationSuggestion>,
) {
    constructor(response: cz.pridador.catalog.availability.model.voucher.response.LocationSuggestions) : this(
        items = response.items.map { LocationSuggestion(it) }
    )
}
