/*
 * Serializable response entry describing one country and whether it is selected.
 */
package cz.pridador.base.settings.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Country(
    val id: Int,
    val name: String,
    val isSelected: Boolean,
    val code: String
)
