/*
 * Serializable category node that nests children of its own type to form a tree, and exposes a
 * self action.
 */
package cz.pridador.catalog.availability.model.availability.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import kotlinx.serialization.Serializable

/**
 * Children may be null as well as empty.
 */
@Serializable
data class CityBranchCategory(
    override val self: AppAction,
    val name: String,
    val children: List<CityBranchCategory>?,
    val iconUrl: String,
    val enabled: Boolean
) : EntityWithSelfAction
