/*
 * Models a serializable tree where each CityBranch may nest further CityBranch children, or null,
 * alongside an integer type and an enabled flag.
 */
package cz.pridador.catalog.product.list.model.param.response

import kotlinx.serialization.Serializable

@Serializable
data class CityBranch(
    val id: Int,
    val name: String,
    val cityBranchType: Int,
    val children: List<CityBranch>?,
    val isEnabled: Boolean,
    val iconUrl: String?,
) {

    companion object {
        const val BRANCH = 0
        const val CITY = 1
    }
}
