/*
 * Declares the feature flags the product list feature reads from configuration.
 */
package cz.pridador.catalog.product.list.di

interface ProductListConfig {
    val isOnlyFastOrder: Boolean
    val isComparisonEnabled: Boolean
}
