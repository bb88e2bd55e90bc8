/*
 * Returns a copy of the filter parameters with the search term replaced by the stored query.
 */
package cz.pridador.catalog.product.list.repository

import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams

class ProductFilterParamsQueryCopier(private val query: String): (ProductFilterParams) -> ProductFilterParams {
    override fun invoke(params: ProductFilterParams) = params.copy(searchTerm = query)
}
