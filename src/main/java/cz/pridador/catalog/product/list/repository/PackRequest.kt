/*
 * Forwards a pack URL to the service and returns its suspending result.
 */
package cz.pridador.catalog.product.list.repository

import cz.pridador.catalog.product.list.api.ProductListKtorService

class PackRequest(private val service: ProductListKtorService) {
    suspend operator fun invoke(url: String) = service.getPack(url)
}
