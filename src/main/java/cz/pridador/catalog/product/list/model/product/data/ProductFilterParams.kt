/*
 * Carries the query state for a product list, holding identity, sort, paging and location fields
 * alongside user-chosen filter criteria. isFilterEnabled and resetFilter cover the same nine
 * criteria, so a reset copy always reports no active filter.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.model.param.data.AvailabilityType
import cz.pridador.catalog.product.list.model.param.data.FilterParam

data class ProductFilterParams(
    val id: Int = 0,
    val type: String = "",
    val typeId: Int = 0,
    val orderBy: Int = 0,
    val page: Int = 0,
    val availabilityType: AvailabilityType = AvailabilityType.NoFilter,
    val selectedBranches: List<Int> = emptyList(),
    val wearType: Int = 0,
    val sendPrices: Boolean = false,
    val minPrice: Double? = null,
    val maxPrice: Double? = null,
    val params: List<FilterParam> = emptyList(),
    val areas: List<FilterParam.AreaParam>? = null,
    @Transient val areaText: StringResource? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val producers: Set<Int> = emptySet(),
    val searchTerm: String? = null,
) {
    fun isFilterEnabled(): Boolean {
        // Null and empty areas both count as unset, wearType 0 means no wear filter, and a
        // non-null areaText alone makes the filter active.
        return !(producers.isEmpty()
                && params.isEmpty()
                && minPrice == null
                && maxPrice == null
                && wearType == 0
                && selectedBranches.isEmpty()
                && availabilityType == AvailabilityType.NoFilter
                && (areas == null || areas.isEmpty())
                && areaText == null)
    }

    /**
     * Returns a copy and leaves id, type, typeId, orderBy, page, sendPrices, the coordinates and
     * searchTerm unchanged.
     */
    fun resetFilter() = copy(
        availabilityType = AvailabilityType.NoFilter,
        selectedBranches = emptyList(),
        wearType = 0,
        minPrice = null,
        maxPrice = null,
        params = emptyList(),
        areas = null,
        areaText = null,
        producers = emptySet()
    )

}
