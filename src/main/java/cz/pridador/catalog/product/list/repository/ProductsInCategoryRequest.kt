/*
 * Sends a product filter to the given category URL through the service and returns the suspending
 * call's result.
 */
package cz.pridador.catalog.product.list.repository

import cz.pridador.catalog.product.list.api.ProductListKtorService
import cz.pridador.catalog.product.list.model.product.request.ProductFilter

internal class ProductsInCategoryRequest(private val service: ProductListKtorService) {
    suspend operator fun invoke(url: String, productFilter: ProductFilter) = service.productsInCategory(url, productFilter)
}
