/*
 * Wraps ProductFilterParams in a single field to form a product filter.
 */
package cz.pridador.catalog.product.list.model.product.data

data class ProductFilter(
    val filterParameters: ProductFilterParams,
)
