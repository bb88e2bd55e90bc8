/*
 * App-side URL info that keeps only the entity's self action.
 */
package cz.pridador.base.api.web.api.model.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction
import cz.pridador.base.api.web.api.model.response.UrlInfo as UrlInfoResponse

data class UrlInfo(
    override val self: AppAction,
): EntityWithSelfAction {

    /**
     * Builds it from the response form by converting its self action with toData.
     */
    constructor(urlInfo: UrlInfoResponse) : this(
        self = urlInfo.self.toData()
    )
}
