/*
 * Describes a section by name and optional image, and exposes its own action through
 * EntityWithSelfAction.
 */
package cz.pridador.catalog.homepage.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction

data class Section(
    val img: String?,
    val name: String,
    override val self: AppAction
) : EntityWithSelfAction
