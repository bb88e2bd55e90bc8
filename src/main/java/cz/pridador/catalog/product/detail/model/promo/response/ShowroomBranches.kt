/*
 * Holds a kotlinx-serializable list of AppAction entries decoded from a response.
 */
package cz.pridador.catalog.product.detail.model.promo.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
class ShowroomBranches(
    val branches: List<AppAction>
)
