package cz.pridador.base.api.web.api.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction

/**
 * Contains information about URL.
 */
data class UrlInfo(
    override val self: AppAction,
): EntityWithSelfAction
