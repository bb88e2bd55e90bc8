/*
 * Applies a chosen availability filter to the product list: for each incoming selection it writes
 * the availability type into the repository's product params, asks the repository to refresh with
 * the selection's product params, then emits the caller's change-processed value.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.list.model.param.data.AvailabilityType
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ChangeAvailabilitySelectionUseCase<T : Any>(
    private val repository: ProductListRepository,
    private val onNavCommand: (NavCommand) -> T,
    private val onChangeProcessed: () -> T
) : UseCase<ChangeAvailabilitySelectionUseCase.ShowFilterBranchData, T> {

    /**
     * When the caller gives no availability type, it defaults to NoFilter.
     */
    data class ShowFilterBranchData(
        val availabilityType: AvailabilityType = AvailabilityType.NoFilter,
        val prevParams: ProductFilterParams?,
        val params: ParamListParams
    )

    override fun Flow<ShowFilterBranchData>.process(): Flow<T> {
        /**
         * transformLatest cancels an update still running when a newer selection arrives, so only
         * the latest one reaches the final emit.
         */
        return transformLatest { showFilter ->
            emitAll(
                flow {
                    repository.updateProductParams { it.copy(availabilityType = showFilter.availabilityType) }
                    repository.refresh(showFilter.params.productParams)

                    emit(onChangeProcessed())
                }
            )
        }
    }
}
