/*
 * Serializable set of navigation actions for a signed-in user, satisfying UserNavigation through
 * the overridden self, parcelLockers and productComparison members.
 */
package cz.pridador.base.user.common.repository.model

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.Descriptor
import kotlinx.serialization.Serializable

/**
 * businessToBusinessZeroVat defaults to null, so serialized input without that field still
 * decodes.
 */
@Serializable
internal data class AuthorizedUserNavigation(
    override val self: Descriptor,
    val orders: AppAction,
    val commodities: AppAction,
    val orderCommoditySearch: AppAction,
    override val parcelLockers: AppAction,
    val warrantyClaims: AppAction,
    val businessToBusinessZeroVat: AppAction? = null,
    override val productComparison: AppAction
) : UserNavigation
