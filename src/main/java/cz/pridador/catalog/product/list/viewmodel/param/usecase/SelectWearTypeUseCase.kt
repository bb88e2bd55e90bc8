/*
 * Turns a stream of wear-type selections into success values. Each selection writes its wear type
 * into the repository's product params, refreshes the list with the given params, and then emits
 * the `onSuccess` result.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SelectWearTypeUseCase<T>(
    private val repository: ProductListRepository,
    private val onSuccess: () -> T
) : UseCase<SelectWearTypeUseCase.SelectWearTypeData, T> {

    override fun Flow<SelectWearTypeData>.process(): Flow<T> {
        // `transformLatest` cancels any update and refresh still running when a newer selection
        // arrives, so only the latest choice emits.
        return transformLatest { selectedData: SelectWearTypeData ->
            emitAll(
                flow {
                    // Store the chosen wear type, then reload the list before reporting success
                    repository.updateProductParams { it.copy(wearType = selectedData.wearType) }
                    repository.refresh(selectedData.params)
                    // This runs only after `refresh` returns. If `refresh` throws, nothing is
                    // emitted.
                    emit(onSuccess())
                }
            )
        }
    }

    data class SelectWearTypeData(val wearType: Int, val params: ProductListParams)
}
