/*
 * Holds a banner's image, name and self action, encoded and decoded by kotlinx.serialization as an
 * EntityWithSelfAction.
 */
package cz.pridador.catalog.homepage.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import kotlinx.serialization.Serializable

@Serializable
class BannerResponse(
    val img: String,
    val name: String,
    override val self: AppAction,
) : EntityWithSelfAction
