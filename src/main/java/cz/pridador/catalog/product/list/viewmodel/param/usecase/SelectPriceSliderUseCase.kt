/*
 * Applies a price slider selection to the product list. For each incoming selection on a
 * discount-coupon, category or search list, it writes the min and max price into the repository's
 * product parameters and then refreshes the list; other list types are left unchanged.
 * transformLatest cancels a selection still being processed when a newer one arrives.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SelectPriceSliderUseCase<T>(
    private val repository : ProductListRepository,
    private val onSuccess : () -> T,
) : UseCase<SelectPriceSliderUseCase.SelectPriceSliderData, T> {

    data class SelectPriceSliderData(
        val minPrice: Double?,
        val maxPrice: Double?,
        val params : ProductListParams,
    )

    override fun Flow<SelectPriceSliderData>.process() = transformLatest { data ->
        emitAll(flow {

            when (data.params) {
                is ProductListParams.DiscountCoupons,
                is ProductListParams.Category,
                is ProductListParams.Search -> {

                    // Both bounds are copied as given, so a null value replaces any previous bound
                    // with null.
                    repository.updateProductParams { paramsState ->
                        paramsState.copy(
                            minPrice = data.minPrice,
                            maxPrice = data.maxPrice,
                        )
                    }

                    // Refreshing after the update makes the reload use the new bounds.
                    repository.refresh(data.params)
                }

                // Other list types keep their filters unchanged
                else -> {}
            }

            // This is reached for every list type, so the caller gets the onSuccess value whether
            // or not any filter changed.
            emit(onSuccess())
        })
    }
}
