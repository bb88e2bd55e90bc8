/*
 * Fixes the product detail feature flags. Only fast order depends on remote config, and it is read
 * on each access rather than cached here. Electronic-content-only and fast-order-only are always
 * on, and every other flag is always off.
 */
package cz.pridador.media.di.catalog

import cz.pridador.base.config.RemoteConfig2
import cz.pridador.catalog.product.detail.di.FeatureFlags

internal class ProductDetailConfig(private val remoteConfig: RemoteConfig2) : FeatureFlags {

    override val isComparisonEnabled: Boolean
        get() = false

    override val isThreeDimensionalModelEnabled: Boolean
        get() = false

    override val isFastOrderEnabled: Boolean
        get() = remoteConfig.getBoolean("fastOrderEnabled")

    override val isInfoPanelEnabled: Boolean
        get() = false

    override val isElectronicContentOnly: Boolean
        get() = true

    override val isCashbackInfoEnabled: Boolean
        get() = false

    override val isOnlyFastOrder: Boolean
        get() = true

}
