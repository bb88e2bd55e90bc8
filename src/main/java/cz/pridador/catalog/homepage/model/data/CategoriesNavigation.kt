/*
 * Holds a categories navigation entry's title plus the app action exposed as its self action.
 */
package cz.pridador.catalog.homepage.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction

data class CategoriesNavigation(
    val title: String,
    override val self: AppAction,
) : EntityWithSelfAction
