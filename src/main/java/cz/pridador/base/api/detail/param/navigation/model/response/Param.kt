/*
 * Serializable record tying an integer id and name to its list of Value entries.
 */
package cz.pridador.base.api.detail.param.navigation.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Param(
    val id: Int,
    val name: String,
    val values: List<Value>
)
