/*
 * Bundles an ordered list of advertisements with one animation-enabled flag.
 */
package cz.pridador.catalog.product.detail.model.promo.data

data class ProductAdvertisements(
    val advertisements: List<ProductAdvertisement>,
    val isAnimationEnabled: Boolean
)
