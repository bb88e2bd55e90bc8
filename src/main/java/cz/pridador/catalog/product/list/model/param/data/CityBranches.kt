/*
 * Converts a response into city and branch lists, splitting out the entry with id -1 as anyBranch.
 */
package cz.pridador.catalog.product.list.model.param.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction
import app.action2.toData

data class CityBranches(
    override val self: AppAction,
    val anyBranch: CityBranch,
    val cityBranches: List<CityBranch>,
    val favoriteCityBranches: List<CityBranch>
) : EntityWithSelfAction {

    constructor(response: cz.pridador.catalog.product.list.model.param.response.CityBranches): this(
        self = response.self.toData(),
        anyBranch = CityBranch.Branch(
            response.cityBranches.first { it.id == -1 }
        ),
        cityBranches = response.cityBranches.filter { it.id != -1 }.mapNotNull { CityBranch(it) },
        favoriteCityBranches = response.favoriteCityBranches.mapNotNull { CityBranch(it) }
    )
}
