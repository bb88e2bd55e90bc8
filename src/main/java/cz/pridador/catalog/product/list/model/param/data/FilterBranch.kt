/*
 * Holds the chosen availability and branches, defaulting to NoFilter and none.
 */
package cz.pridador.catalog.product.list.model.param.data

data class FilterBranch(
    val availabilityType: AvailabilityType = AvailabilityType.NoFilter,
    val branches: List<CityBranch.Branch> = emptyList(),
)
