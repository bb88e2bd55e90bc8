/*
 * Holds one location suggestion ready for display, with the name as a StringResource and optional
 * ids and coordinates; the secondary constructor builds it from the decoded response.
 */
package cz.pridador.catalog.availability.model.voucher.data

import cz.pridador.base.utils.resource.StringResource

data class LocationSuggestion(
    val name: StringResource,
    val id: Int? = null,
    val parameterTypeEnumId: Int? = null,
    val parameterTypeId: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
) {
    /**
     * Latitude and longitude stay null here, because the response carries no coordinates.
     */
    constructor(response: cz.pridador.catalog.availability.model.voucher.response.LocationSuggestion) : this(
        name = StringResource.fromString(response.name),
        id = response.id,
        parameterTypeEnumId = response.parameterTypeEnumId,
        parameterTypeId = response.parameterTypeId,
    )
}
