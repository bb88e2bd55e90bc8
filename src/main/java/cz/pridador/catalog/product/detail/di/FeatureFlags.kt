/*
 * Read-only switches for the product detail screen; implementations decide every value, none is
 * set here.
 */
package cz.pridador.catalog.product.detail.di

interface FeatureFlags {

    val isElectronicContentOnly: Boolean

    val isOnlyFastOrder: Boolean

    val isFastOrderEnabled: Boolean

    val isInfoPanelEnabled: Boolean

    val isCashbackInfoEnabled: Boolean

    val isComparisonEnabled: Boolean

    val isThreeDimensionalModelEnabled: Boolean
}
