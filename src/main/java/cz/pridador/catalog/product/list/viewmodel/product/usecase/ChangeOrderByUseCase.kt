/*
 * Applies a new sort order to a product list. It writes the order id into the repository's product
 * params and then reloads the listing that matches the kind of list. After the reload is fully
 * collected, it emits onSuccess. The update and the reload both run on the IO dispatcher, and the
 * update always comes before the reload.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.catalog.product.list.model.product.data.LoadProductsParams
import cz.pridador.catalog.product.list.model.product.data.OrderBy
import cz.pridador.catalog.product.list.repository.ProductListRepository
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * Handles change order param action
 */
class ChangeOrderByUseCase<T>(
    private val repository: ProductListRepository,
    private val onSuccess: () -> T
): UseCase<ChangeOrderByUseCase.ChangeOrderByData, T> {

    /**
     * Built once over the same repository, so its reload works with the params updated just before
     * it.
     */
    private val productListLoader = LoadProductsUseCase(repository)

    override fun Flow<ChangeOrderByData>.process(): Flow<T> {
        // A newer order change cancels a reload that is still running.
        return this.transformLatest { data ->
            emitAll(flow {
                repository.updateProductParams { it.copy(orderBy = data.orderBy.id) }
                // Any other kind of params skips the reload but still emits onSuccess.
                when (data.params) {
                    is ProductListParams.Category -> {
                        // collect() only waits for the reload, and the states the loader emits are
                        // dropped.
                        productListLoader.processItem(LoadProductsParams.RefreshProductsInCategory).collect()
                    }
                    is ProductListParams.DiscountCoupons -> {
                        // Discount-coupon lists reuse the category refresh.
                        productListLoader.processItem(LoadProductsParams.RefreshProductsInCategory).collect()
                    }
                    is ProductListParams.Search -> {
                        productListLoader.processItem(LoadProductsParams.RefreshSearch).collect()
                    }
                    else -> Unit
                }
                // This line is reached only after the reload finishes; if the reload throws, the
                // exception goes to the collector and nothing is emitted.
                emit(onSuccess())
            }.flowOn(DispatchersProvider.io))
        }
    }

    data class ChangeOrderByData(
        val orderBy: OrderBy,
        val params: ProductListParams
    )
}
