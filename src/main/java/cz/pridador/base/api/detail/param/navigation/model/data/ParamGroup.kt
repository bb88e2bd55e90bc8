/*
 * Serializable parameter group built from a response group, keeping its name and converting each
 * response param, in order, through Param's constructor.
 */
package cz.pridador.base.api.detail.param.navigation.model.data

import kotlinx.serialization.Serializable

@Serializable
data class ParamGroup(
    val name: String,
    val params: List<Param>,
) {
    constructor(paramGroup: cz.pridador.base.api.detail.param.navigation.model.response.ParamGroup) : this(
        name = paramGroup.name,
        params = paramGroup.params.map { Param(it) },
    )
}
