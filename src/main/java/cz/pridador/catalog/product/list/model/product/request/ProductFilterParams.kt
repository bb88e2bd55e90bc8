/*
 * Builds the serializable request form of the product list filter from its data-layer counterpart.
 * The secondary constructor copies each field, turns the availability enum into its numeric value,
 * maps params and areas into request FilterParam types, and drops selected branches for every
 * other availability type.
 */
package cz.pridador.catalog.product.list.model.product.request

import cz.pridador.catalog.product.list.model.param.data.AvailabilityType
import cz.pridador.catalog.product.list.model.param.request.FilterParam
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode a payload that omits any
 * field; prices, areas, coordinates and searchTerm stay null when absent.
 */
@Serializable
public data class ProductFilterParams(
    public val id: Int = 0,
    public val type: String = "",
    public val typeId: Int = 0,
    public val orderBy: Int = 0,
    public val page: Int = 0,
    public val availabilityType: Int = 0,
    public val selectedBranches: List<Int> = emptyList(),
    public val wearType: Int = 0,
    public val sendPrices: Boolean = false,
    public val minPrice: Double? = null,
    public val maxPrice: Double? = null,
    public val params: List<FilterParam> = emptyList(),
    public val areas: List<FilterParam.AreaParam>? = null,
    public val latitude: Double? = null,
    public val longitude: Double? = null,
    public val producers: Set<Int> = emptySet(),
    public val searchTerm: String? = null,
) {
    /**
     * A null source areas list stays null, while params always maps to a list, so empty params
     * give an empty list.
     */
    public constructor(data: cz.pridador.catalog.product.list.model.product.data.ProductFilterParams) : this(
        id = data.id,
        type = data.type,
        typeId = data.typeId,
        orderBy = data.orderBy,
        page = data.page,
        availabilityType = data.availabilityType.value,
        // Selected branches only apply when filtering by Alza in-stock availability
        selectedBranches = data.selectedBranches.takeIf {
            // takeIf yields null when the check fails, so the elvis substitutes an empty list:
            // branches [3, 5] under another availability type are sent as [].
            data.availabilityType == AvailabilityType.InStockAlzaOnly
        } ?: emptyList(),
        wearType = data.wearType,
        sendPrices = data.sendPrices,
        minPrice = data.minPrice,
        maxPrice = data.maxPrice,
        params = data.params.map { FilterParam(it) },
        areas = data.areas?.map { FilterParam.AreaParam(it) },
        latitude = data.latitude,
        longitude = data.longitude,
        producers = data.producers,
        searchTerm = data.searchTerm
    )
}
