/*
 * Serializable leaf record of the group tree: an integer id, description text and a Float.
 */
package cz.pridador.base.api.detail.param.navigation.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Value(
    val id: Int,
    val desc: String,
    val v: Float
)
