/*
 * Holds the serializable UserNavigation data: a self Descriptor plus the parcelLockers and
 * productComparison AppAction entries, each overriding the interface.
 */
package cz.pridador.base.user.common.repository.model

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.Descriptor
import kotlinx.serialization.Serializable

@Serializable
internal data class UnauthorizedUserNavigation(
    override val self: Descriptor,
    override val parcelLockers: AppAction,
    override val productComparison: AppAction
) : UserNavigation
