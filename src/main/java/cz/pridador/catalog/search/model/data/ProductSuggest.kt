/*
 * Pairs a product with its search term, exposing the product through the ProductEntity interface.
 */
package cz.pridador.catalog.search.model.data

import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity

data class ProductSuggest(
    override val product: Product,
    val searchTerm: String
) : ProductEntity
