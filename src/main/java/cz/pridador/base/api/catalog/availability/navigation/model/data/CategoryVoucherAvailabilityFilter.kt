/*
 * Serializable category filter holding a localized name and two optional parameter ids, which stay
 * null when absent.
 */
package cz.pridador.base.api.catalog.availability.navigation.model.data

import cz.pridador.base.utils.resource.StringResource
import kotlinx.serialization.Serializable

@Serializable
data class CategoryVoucherAvailabilityFilter(
    @Serializable(with = StringResource.StringResourceSerializer::class)
    val name: StringResource,
    val parameterTypeEnumId: Int?,
    val parameterTypeId: Int?,
) {

    companion object {
        const val REQUEST_FILTER_AREA = 592

        const val TAG = "CategoryVoucherAvailabilityFilter"
    }
}
