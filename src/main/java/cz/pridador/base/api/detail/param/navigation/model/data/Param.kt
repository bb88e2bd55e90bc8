/*
 * Serializable parameter built from a response parameter, keeping its id and name and collapsing
 * its values into one description string.
 */
package cz.pridador.base.api.detail.param.navigation.model.data

import kotlinx.serialization.Serializable

@Serializable
data class Param(
    val id: Int,
    val name: String,
    val desc: String,
) {
    constructor(param: cz.pridador.base.api.detail.param.navigation.model.response.Param) : this(
        id = param.id,
        name = param.name,
        desc = if (param.values.isEmpty()) {
            ""
        } else {
            param.values.joinToString(", ") { it.desc }
        }
    )
}
