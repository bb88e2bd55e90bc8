/*
 * Carries one flag telling whether the better-device case applies.
 */
package cz.pridador.catalog.product.detail.model.promo.data

data class BetterDeviceBanner(
    val isBetterDevice: Boolean,
)
