/*
 * Hands out one shared product list repository per list params: the first get for a params value
 * builds it, and later gets return that same instance until clear drops it.
 */
package productlist

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.catalog.product.list.api.ProductListKtorService
import cz.pridador.catalog.product.list.repository.ProductListRepository
import cz.pridador.catalog.product.list.repository.ProductListSharedRepository
import formapi.FormService
import javax.inject.Provider

/**
 * Keeps one ProductListSharedRepository per list params until it is cleared.
 */
class ProductListRepositoryFactory(
    private val service: Provider<ProductListKtorService>,
    private val formService: Provider<FormService>,
) : ProductListRepositoryProvider {

    /**
     * Keyed by params equality; null is a valid key, which clear cannot remove because it takes a
     * non-null params.
     */
    private val repositories = mutableMapOf<ProductListParams?, ProductListRepository>()

    @Synchronized
    override fun get(params: ProductListParams?): ProductListRepository =
        repositories.getOrPut(params) { ProductListSharedRepository(service, formService) }

    @Synchronized
    override fun clear(params: ProductListParams) {
        repositories.remove(params)
    }
}
