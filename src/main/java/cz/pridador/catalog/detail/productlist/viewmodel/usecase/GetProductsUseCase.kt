/*
 * Turns a stream of product list ids into caller-defined values of type T by loading each list's
 * products from the repository and passing the result through the onLoading, onSuccess or onError
 * mapper. Before the success mapper runs, the first product group is set to the collapsed state.
 * Loading, the repository call and the mapping run on the io dispatcher.
 */
package cz.pridador.catalog.detail.productlist.viewmodel.usecase

import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup
import cz.pridador.catalog.detail.productlist.repository.DetailProductListRepository
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * This use case should go through [DetailProductListRepository] to get a data.
 */
class GetProductsUseCase<T>(
    private val repository: DetailProductListRepository,
    private val onLoading: (DataResult<DetailProductListProducts>) -> T,
    private val onSuccess: (DataResult<DetailProductListProducts>) -> T,
    private val onError: (DataResult<DetailProductListProducts>) -> T
) : UseCase<String, T> {

    override fun Flow<String>.process(): Flow<T> {
        // flatMapLatest cancels the load for the previous id when a new id arrives, so results for
        // an older id are not emitted after a newer one.
        return flatMapLatest { productListId ->
            repository.getProducts(productListId).map { products ->
                // the first group is collapsed
                val productGroup = products.value.mapIndexed { index, detailProductListProductsGroup ->
                    if (index == 0) detailProductListProductsGroup.copy(state = DetailProductListProductsGroup.GroupState.Collapsed)
                    else detailProductListProductsGroup
                }
                // Only index 0 is collapsed, so the group count is unchanged: for example, [A, B]
                // becomes [A collapsed, B].
                onSuccess(DataResult.successOrEmpty(products.copy(value = productGroup), coll = { products.value }))
            }
                .emitItemIfNotEmittedInTime(onLoading(DataResult.Loading)) // shows loading only if products are not emitted in time
                .catchAndPrint { emit(onError(DataResult.Error())) }
                .flowOn(DispatchersProvider.instance.io)
        }
    }
}
