/*
 * Applies a filter checkbox toggle to the repository's stored product parameters, refreshes the
 * product list, then emits onSuccess. For each input it finds or creates the FilterParam with the
 * toggled paramId, adds or removes the valueId, drops the entry if nothing is left set, and
 * refreshes afterwards.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.model.param.data.FilterCheckable
import cz.pridador.catalog.product.list.model.param.data.FilterParam
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class SelectFilterCheckableUseCase<T>(
    private val repository: ProductListRepository,
    private val onSuccess: () -> T
) : UseCase<SelectFilterCheckableUseCase.SelectFilterCheckableData, T> {

    /**
     * transformLatest cancels the inner flow for an earlier toggle when a newer one arrives, so
     * only an update that finishes emits onSuccess.
     */
    override fun Flow<SelectFilterCheckableData>.process(): Flow<T> =
        transformLatest { selectFilterCheckableData ->
            emitAll(
                flow {
                    // Other ProductListParams kinds skip both the update and the refresh, yet
                    // onSuccess is still emitted below.
                    if (
                        selectFilterCheckableData.params is ProductListParams.Category ||
                        selectFilterCheckableData.params is ProductListParams.DiscountCoupons ||
                        selectFilterCheckableData.params is ProductListParams.Search
                    ) {
                        repository.updateProductParams { productParams ->
                            val productParamList = productParams.params.toMutableList()
                            val productParam = productParamList.find { productParam -> productParam.paramId == selectFilterCheckableData.filterCheckable.paramId }
                            // An existing entry is taken out and re-added after editing, so an
                            // edited filter moves to the end of the list; a missing one starts
                            // from a new FilterParam.
                            val productParamToEdit = if (productParam == null) {
                                FilterParam(paramId = selectFilterCheckableData.filterCheckable.paramId)
                            } else {
                                productParamList.remove(productParam)
                                productParam
                            }
                            val newProductParam = if (selectFilterCheckableData.enabled) {
                                // Working on a set means enabling an already present valueId, or
                                // disabling an absent one, leaves valueIds unchanged.
                                val newValueIdList = productParamToEdit.valueIds.toMutableSet()
                                newValueIdList.add(selectFilterCheckableData.filterCheckable.valueId)
                                productParamToEdit.copy(valueIds = newValueIdList)
                            } else {
                                val newValueIdList = productParamToEdit.valueIds.toMutableSet()
                                newValueIdList.remove(selectFilterCheckableData.filterCheckable.valueId)
                                productParamToEdit.copy(valueIds = newValueIdList)
                            }
                            // An entry with no value ids and both bounds at 0.0 is dropped:
                            // unchecking value 7 of a param holding only {7} and no range removes
                            // that param entirely.
                            if (
                                newProductParam.valueIds.isNotEmpty()
                                || newProductParam.valueFrom != 0.0
                                || newProductParam.valueTo != 0.0
                            ) {
                                productParamList.add(newProductParam)
                            }
                            productParams.copy(params = productParamList)
                        }
                        repository.refresh(selectFilterCheckableData.params)
                    }
                    emit(onSuccess())
                })
        }

    data class SelectFilterCheckableData(
        val filterCheckable: FilterCheckable,
        val enabled: Boolean,
        val params: ProductListParams
    )
}
