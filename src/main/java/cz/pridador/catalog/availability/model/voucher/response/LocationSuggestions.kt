/*
 * Decoded suggestion list; items has no default, so it is required.
 */
package cz.pridador.catalog.availability.model.voucher.response

import kotlinx.serialization.Serializable

@Serializable
data class LocationSuggestions(
    val items: List<LocationSuggestion>,
)
