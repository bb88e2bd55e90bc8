/*
 * Serializable wrapper that holds a list of city branch categories under one value field.
 */
package cz.pridador.catalog.availability.model.availability.response

import kotlinx.serialization.Serializable

@Serializable
data class CityBranchCategories(
    val value: List<CityBranchCategory>
)
