/*
 * Decoded form of one suggestion; no field has a default, so each must be present.
 */
package cz.pridador.catalog.availability.model.voucher.response

import kotlinx.serialization.Serializable

@Serializable
data class LocationSuggestion(
    val id: Int,
    val parameterTypeEnumId: Int,
    val parameterTypeId: Int,
    val name: String,
)
