package cz.pridador.catalog.product.list.repository

import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams

/**
 * The copy is positional, so reordering ProductFilterParams' first parameters would silently swap
 * these values.
 */
class ProductFilterParamsPageCopier(
    private val page: Int,
    private val query: String,
    private val pageSize: Int
): (ProductFilterParams) -> ProductFilterParams {
    // Replaces the first three constructor values of the params
    override fun invoke(params: ProductFilterParams) = params.copy(page, query, pageSize)
}
