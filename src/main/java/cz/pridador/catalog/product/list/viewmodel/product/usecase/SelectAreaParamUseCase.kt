/*
 * Turns each selected availability filter into a single area restriction on the product list, then
 * reloads the products and emits the caller's success value. Because of flatMapLatest, a newer
 * filter cancels any unfinished update and refresh, so only the latest selection emits.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import cz.pridador.base.api.catalog.availability.navigation.model.data.CategoryVoucherAvailabilityFilter
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.model.param.data.FilterParam
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

public class SelectAreaParamUseCase<T>(
    private val repository: ProductListRepository,
    private val onSuccess: () -> T,
) : UseCase<CategoryVoucherAvailabilityFilter, T> {
    override fun Flow<CategoryVoucherAvailabilityFilter>.process(): Flow<T> = flatMapLatest { filter ->
        flow {
            // Replaces any earlier area list with exactly this one area and stores the filter name
            // as areaText, while copy keeps all other params.
            repository.updateProductParams { current: ProductFilterParams ->
                current.copy(
                    areas = listOf(
                        FilterParam.AreaParam(
                            paramId = filter.parameterTypeId,
                            areaId = filter.parameterTypeEnumId,
                        ),
                    ),
                    areaText = filter.name,
                )
            }
            repository.refreshProductsInCategory()

            // Runs only after the params update and the refresh both return; if either throws,
            // nothing is emitted.
            emit(onSuccess())
        }
    }
}
