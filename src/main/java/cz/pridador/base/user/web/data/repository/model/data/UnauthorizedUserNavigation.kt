/*
 * Provides the minimal UserNavigation with only self, parcel lockers and product comparison. The
 * internal constructor builds it from a common-layer response, turning self into a Descriptor and
 * passing each action through toData.
 */
package cz.pridador.base.user.web.data.repository.model.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.Descriptor

data class UnauthorizedUserNavigation(
    override val self: Descriptor,
    override val parcelLockers: AppAction,
    override val productComparison: AppAction
) : UserNavigation {

    internal constructor(response: cz.pridador.base.user.common.repository.model.UnauthorizedUserNavigation) : this(
        self = Descriptor(response.self),
        parcelLockers = response.parcelLockers.toData(),
        productComparison = response.productComparison.toData()
    )
}
