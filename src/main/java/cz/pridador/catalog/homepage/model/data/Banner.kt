/*
 * Holds a banner's image and name, with its app action exposed through EntityWithSelfAction.
 */
package cz.pridador.catalog.homepage.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction

data class Banner(
    val img: String,
    val name: String,
    override val self: AppAction,
) : EntityWithSelfAction
