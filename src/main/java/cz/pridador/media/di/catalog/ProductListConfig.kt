/*
 * Fixes product list behaviour as constants: comparison stays hidden and only fast ordering is
 * offered.
 */
package cz.pridador.media.di.catalog

internal class ProductListConfig : cz.pridador.catalog.product.list.di.ProductListConfig {
    override val isComparisonEnabled: Boolean
        get() = false

    override val isOnlyFastOrder: Boolean
        get() = true

}
