package cz.pridador.base.user.common.repository.model

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.Descriptor

/**
 * The entries that the navigation response has for both a signed-in and an anonymous user.
 */
internal interface UserNavigation {
    val self: Descriptor
    val parcelLockers: AppAction
    val productComparison: AppAction
}
