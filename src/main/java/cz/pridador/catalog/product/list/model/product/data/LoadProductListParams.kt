/*
 * Wraps ProductListParams as the single input for loading a product list.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams

data class LoadProductListParams(
    val params: ProductListParams,
)
