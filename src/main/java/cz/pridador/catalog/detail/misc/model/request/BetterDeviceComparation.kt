/*
 * Carries a product id with its device params as one immutable request value.
 */
package cz.pridador.catalog.detail.misc.model.request

import cz.pridador.base.api.detail.misc.navigation.model.DeviceParams

data class BetterDeviceComparation
constructor(
    val productId: Int,
    val deviceParams: DeviceParams,
)
