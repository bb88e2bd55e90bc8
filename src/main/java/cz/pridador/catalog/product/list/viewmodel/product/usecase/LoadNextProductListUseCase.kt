/*
 * Turns each request for the next page into one completion signal. It picks the repository paging
 * call that matches the list kind and waits for it. It then emits the value built by onSuccess,
 * with the work moved to the IO dispatcher.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.ktx.flatMapFirst
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.model.product.data.LoadProductListParams
import cz.pridador.catalog.product.list.repository.ProductListRepository
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

public class LoadNextProductListUseCase<T>(
    private val repository: ProductListRepository,
    private val onSuccess: () -> T
) : UseCase<LoadProductListParams, T> {
    /**
     * Each incoming params value is mapped through flatMapFirst to a one-shot inner flow, and
     * onSuccess runs once per finished load.
     */
    override fun Flow<LoadProductListParams>.process() = flatMapFirst {params ->
        flow {
            // Category, Search and DiscountCoupons pass no id, so the next page depends on state
            // the repository already holds; Pack and CommodityGroup pass their own id.
            when (val productListParams = params.params) {
                is ProductListParams.Category -> {
                    repository.loadNextProductsInCategory()
                }
                is ProductListParams.Search -> {
                    repository.loadNextSearch()
                }
                is ProductListParams.Pack -> {
                    repository.loadNextPack(productListParams.packId)
                }
                is ProductListParams.CommodityGroup -> {
                    repository.loadNextCommodityGroup(productListParams.commodityGroupId)
                }
                is ProductListParams.DiscountCoupons -> repository.loadNextProductsInCategory()
            }
            // Signal the caller once the next page request has finished
            emit(onSuccess())
        }.flowOn(DispatchersProvider.IO)
    }
}
