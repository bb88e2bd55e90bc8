/*
 * Serializable wrapper that carries a list of parameter groups as one object.
 */
package cz.pridador.base.api.detail.param.navigation.model.data

import kotlinx.serialization.Serializable

@Serializable
data class ParamGroups(
    val paramGroups: List<ParamGroup>,
)
