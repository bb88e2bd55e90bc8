/*
 * Loads a product list's commodities and joins them with the amounts from the cart into
 * DetailProductListProducts. On the first collection the commodities come from the service. The
 * onEach step then stores them in a field, and later collections reuse that field without calling
 * the service. The cart side takes only the first emission of cartItems(), so each result holds
 * one snapshot of the cart. Everything upstream of flowOn runs on the io dispatcher.
 */
package cz.pridador.catalog.detail.productlist.repository

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.catalog.detail.productlist.api.DetailProductListKtorService
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.detail.productlist.model.response.DetailProductListCommodities

import coroutines.dispatchers.DispatchersProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

class DetailProductListApiRepository(
    private val detailProductListService: DetailProductListKtorService,
    private val cartItemsRepository:      CartItemsRepository,
) : DetailProductListRepository
{
    /**
     * Commodities from the last load, reused instead of fetching them again.
     */
    private var cachedCommodities: DetailProductListCommodities? = null


    override fun getProducts(url: String): Flow<DetailProductListProducts> =
        flow {
            // The null check runs at each collection of the cold flow. Once cachedCommodities is
            // set, the url argument no longer reaches the service.
            emit(cachedCommodities ?: detailProductListService.getCommodities(url))
        }
            .onEach { cachedCommodities = it }
            .combineLatest(
                cartItemsRepository.cartItems().take(1)
            ) { commodities, cartContentItems ->
                DetailProductListProducts(
                    commodities         = commodities,
                    cartItems           = cartContentItems.items.mapTo(ArrayList()) { it.amountInCart }
                )
            }
            .flowOn(DispatchersProvider.instance.io)
}
