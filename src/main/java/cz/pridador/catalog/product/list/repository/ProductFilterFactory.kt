/*
 * Makes a request filter for a page by copying the stored parameters with that page and wrapping
 * them in both filter types.
 */
package cz.pridador.catalog.product.list.repository

import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import cz.pridador.catalog.product.list.model.product.request.ProductFilter

internal class ProductFilterFactory(private val filterParams: ProductFilterParams) : (Int) -> ProductFilter {
    override fun invoke(page: Int): ProductFilter = ProductFilter(
        cz.pridador.catalog.product.list.model.product.data.ProductFilter(filterParams.copy(page = page))
    )
}
