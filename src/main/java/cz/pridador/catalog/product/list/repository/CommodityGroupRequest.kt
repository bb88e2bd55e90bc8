/*
 * Forwards a commodity group URL to the service and returns its suspending result.
 */
package cz.pridador.catalog.product.list.repository

import cz.pridador.catalog.product.list.api.ProductListKtorService

class CommodityGroupRequest(private val service: ProductListKtorService) {
    suspend operator fun invoke(url: String) = service.getCommodityGroup(url)
}
