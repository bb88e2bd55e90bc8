/*
 * Wraps two serializable lists of CityBranch trees, one of all branches and one of favorites, with
 * the self action that EntityWithSelfAction requires.
 */
package cz.pridador.catalog.product.list.model.param.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import kotlinx.serialization.Serializable

@Serializable
class CityBranches(
    override val self: AppAction,
    val cityBranches: List<CityBranch>,
    val favoriteCityBranches: List<CityBranch>,
) : EntityWithSelfAction
