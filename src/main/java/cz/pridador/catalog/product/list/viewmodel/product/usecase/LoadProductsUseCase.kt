/*
 * Turns each load or refresh request, for a category or a search, into the matching repository
 * call, and emits Unit after that call returns, so the output only signals that a request
 * finished.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.model.product.data.LoadProductsParams
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class LoadProductsUseCase internal constructor(
    private val repository: ProductListRepository
) : UseCase<LoadProductsParams, Unit> {
    override fun Flow<LoadProductsParams>.process(): Flow<Unit> {
        // transformLatest cancels the block for the previous params when new params arrive, so a
        // superseded request never emits its Unit.
        return transformLatest { params ->
            when (params) {
                is LoadProductsParams.ProductsInCategory -> repository.loadProductsInCategory(
                    params.categoryId,
                    params.categoryType,
                    params.categoryTypeId
                )
                is LoadProductsParams.RefreshProductsInCategory -> repository.refreshProductsInCategory()
                is LoadProductsParams.Search -> repository.loadSearch(params.searchTerm)
                is LoadProductsParams.RefreshSearch -> repository.refreshSearch()
            }
            // This line runs only after the chosen repository call has returned.
            emitAll(flowOf(Unit))
        }
    }
}
