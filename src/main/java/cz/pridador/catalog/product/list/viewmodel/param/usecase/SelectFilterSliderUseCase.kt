/*
 * Applies a range slider selection to the repository's stored product parameters, refreshes the
 * product list, then emits onSuccess. Each input overwrites valueFrom and valueTo of the
 * FilterParam with the slider's paramId, creating it if absent and keeping its valueIds, and the
 * refresh follows the update.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.model.param.data.FilterParam
import cz.pridador.catalog.product.list.model.param.data.FilterSlider
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class SelectFilterSliderUseCase<T>(
    private val repository: ProductListRepository,
    private val onSuccess: () -> T
) : UseCase<SelectFilterSliderUseCase.SelectFilterSliderData, T> {

    /**
     * With transformLatest, a newer slider value cancels the unfinished work for an earlier one,
     * so only completed inputs emit onSuccess.
     */
    override fun Flow<SelectFilterSliderData>.process(): Flow<T> =
        transformLatest { selectFilterSliderData ->
            emitAll(
                flow {
                    // For other ProductListParams kinds nothing is stored or refreshed, but
                    // onSuccess is still emitted.
                    if (
                        selectFilterSliderData.params is ProductListParams.Category ||
                        selectFilterSliderData.params is ProductListParams.DiscountCoupons ||
                        selectFilterSliderData.params is ProductListParams.Search
                    ) {
                        repository.updateProductParams { productParams ->
                            val productParamList = productParams.params.toMutableList()
                            val productParam = productParamList.find { productParam -> productParam.paramId == selectFilterSliderData.filterSlider.paramId }
                            // The existing entry is removed and re-added after the copy, so an
                            // edited filter moves to the end of the list.
                            val productParamToEdit = if (productParam == null) {
                                FilterParam(paramId = selectFilterSliderData.filterSlider.paramId)
                            } else {
                                productParamList.remove(productParam)
                                productParam
                            }
                            val newProductParam = productParamToEdit.copy(
                                valueFrom = selectFilterSliderData.filterSlider.selectedFrom,
                                valueTo = selectFilterSliderData.filterSlider.selectedTo
                            )
                            // A slider set back to 0.0..0.0 on a param without value ids removes
                            // the entry; a range such as 0.0..500.0 keeps it because one bound is
                            // non-zero.
                            if (
                                newProductParam.valueIds.isNotEmpty()
                                || newProductParam.valueFrom != 0.0
                                || newProductParam.valueTo != 0.0
                            ) {
                                productParamList.add(newProductParam)
                            }
                            productParams.copy(params = productParamList)
                        }
                        // Refresh comes after the update so the reload uses the new range.
                        repository.refresh(selectFilterSliderData.params)
                    }
                    emit(onSuccess())
                })
        }

    data class SelectFilterSliderData(
        val filterSlider: FilterSlider,
        val params: ProductListParams
    )
}
