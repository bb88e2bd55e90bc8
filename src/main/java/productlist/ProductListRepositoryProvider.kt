package productlist

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.catalog.product.list.repository.ProductListRepository

/**
 * Gives the product list screens their repository by list params, so a product list and the param
 * screens opened from it work on the same data. ProductListViewModel clears it when it goes away.
 */
interface ProductListRepositoryProvider {

    fun get(params: ProductListParams?): ProductListRepository

    fun clear(params: ProductListParams)
}
