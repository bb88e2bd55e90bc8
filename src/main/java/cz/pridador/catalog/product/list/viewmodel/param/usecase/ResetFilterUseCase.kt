/*
 * Clears the filter in the stored product params, reloads the list that matches the kind of
 * product list, then emits the caller's success value.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Use case that resets the selected params from product filter and reloads the products list
 */
class ResetFilterUseCase<T>(
    private val repository: ProductListRepository,
    private val onSuccess: () -> T,
) : UseCase<ProductListParams, T> {
    override fun Flow<ProductListParams>.process(): Flow<T> =
        flatMapLatest {
            flow {
                // Category and coupon lists reload category products and searches reload search
                // results; for any other params nothing is reset, yet success is still emitted
                // below.
                if (it is ProductListParams.Category || it is ProductListParams.DiscountCoupons) {
                    // Params are updated before the refresh so the reload uses the cleared filter.
                    repository.updateProductParams { params -> params.resetFilter() }
                    repository.refreshProductsInCategory()
                } else if (it is ProductListParams.Search) {
                    repository.updateProductParams { params -> params.resetFilter() }
                    repository.refreshSearch()
                }

                emit(onSuccess())
            }
        }
}
