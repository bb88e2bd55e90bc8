/*
 * Converts a category from the response model into the app's data model, mapping its self action
 * through toData and copying the name, icon and enabled flag.
 */
package cz.pridador.catalog.availability.model.availability.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction

data class CityBranchCategory(
    override val self: AppAction,
    val name: String,
    val children: List<CityBranchCategory>?,
    val iconUrl: String,
    val enabled: Boolean,
) : EntityWithSelfAction {

    constructor(cityBranchCategory: cz.pridador.catalog.availability.model.availability.response.CityBranchCategory) : this(
        cityBranchCategory.self.toData(),
        cityBranchCategory.name,
        cityBranchCategory.children?.map {
            // Children of each child are set to null, so the converted tree is at most two levels
            // deep. A null child list in the response also stays null here, not empty.
            CityBranchCategory(it.self.toData(),
                it.name,
                null,
                it.iconUrl,
                it.enabled)
        },
        cityBranchCategory.iconUrl,
        cityBranchCategory.enabled
    )
}
