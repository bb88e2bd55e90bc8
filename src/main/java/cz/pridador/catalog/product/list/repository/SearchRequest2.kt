/*
 * Passes search filter parameters straight to the service's search call and returns its result.
 */
package cz.pridador.catalog.product.list.repository

import cz.pridador.catalog.product.list.api.ProductListKtorService
import cz.pridador.catalog.product.list.model.product.request.ProductFilterParams

class SearchRequest2(private val service: ProductListKtorService) {
    suspend operator fun invoke(productFilter: ProductFilterParams) = service.search(productFilter)
}
