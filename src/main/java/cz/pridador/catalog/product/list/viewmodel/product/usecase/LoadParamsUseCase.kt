/*
 * Loads parameter data for a category or for a search term through the repository, and emits one
 * Unit for each load that completes.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

public class LoadParamsUseCase(
    private val repository: ProductListRepository
) : UseCase<LoadParams, Unit> {
    /**
     * With transformLatest, a new request cancels an earlier load that has not finished, so an
     * outdated request never signals completion.
     */
    override fun Flow<LoadParams>.process() = transformLatest {params ->
        when (params) {
            is LoadParams.Params -> {
                repository.loadParams(params.categoryId, params.categoryType, params.categoryTypeId)
            }
            is LoadParams.Search -> {
                repository.loadSearchParams(params.searchTerm)
            }
        }.also {
            emitAll(flowOf(Unit))
        }
    }
}
