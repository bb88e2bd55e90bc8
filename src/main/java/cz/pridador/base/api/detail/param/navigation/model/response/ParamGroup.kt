/*
 * Serializable named group of Param entries, each of which holds its Value entries.
 */
package cz.pridador.base.api.detail.param.navigation.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ParamGroup(
    val name: String,
    val params: List<Param>
)
