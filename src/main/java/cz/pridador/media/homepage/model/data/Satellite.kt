/*
 * Holds display data for one satellite: its name, icon and logo URLs, a start and end colour, and
 * its own AppAction through EntityWithSelfAction.
 */
package cz.pridador.media.homepage.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction

data class Satellite(
    val name: String,
    val iconUrl: String,
    val iconSelectedUrl: String,
    val logoUrl: String,
    val colorStart: Int,
    val colorEnd: Int,
    override val self: AppAction
) : EntityWithSelfAction
