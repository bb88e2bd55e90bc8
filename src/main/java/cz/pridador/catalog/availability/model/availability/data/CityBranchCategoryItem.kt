/*
 * Flat, non-nested form of a category, where isChild marks an entry as nested rather than
 * top-level.
 */
package cz.pridador.catalog.availability.model.availability.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction

data class CityBranchCategoryItem(
    override val self: AppAction,
    val name: String,
    val enabled: Boolean,
    val iconUrl: String,
    val isChild: Boolean,
) : EntityWithSelfAction
