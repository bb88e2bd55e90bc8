/*
 * Turns a producer checkbox toggle into a change of the producer filter. For discount-coupon,
 * category and search lists, it adds or removes the producer id in the repository's producer set
 * and then refreshes the list; other list types only get the onSuccess value. A newer toggle
 * cancels one still being processed.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SelectProducerUseCase<T>(
    private val repository : ProductListRepository,
    private val onSuccess : () -> T,
) : UseCase<SelectProducerUseCase.SelectProducerData, T> {

    data class SelectProducerData(
        val producerId: Double,
        val enabled: Boolean,
        val params : ProductListParams,
    )

    override fun Flow<SelectProducerData>.process() = transformLatest { data ->
        emitAll(flow {

            when (data.params) {
                is ProductListParams.DiscountCoupons,
                is ProductListParams.Category,
                is ProductListParams.Search -> {

                    // toMutableSet builds a new set, so the set held by the previous state is not
                    // changed in place.
                    repository.updateProductParams { paramsState ->
                        paramsState.copy(
                            producers = paramsState.producers.toMutableSet().apply {
                                // The Double id is truncated by toInt, e.g. 12.7 becomes 12.
                                // Because it is a set, adding an id already present or removing
                                // one that is absent leaves it as it was.
                                if (data.enabled) add(data.producerId.toInt()) else remove(data.producerId.toInt())
                            }
                        )
                    }

                    // Refreshing after the update makes the reload use the new producer set.
                    repository.refresh(data.params)
                }

                // Other list types keep their filters unchanged
                else -> {}
            }

            // Emitted on every path, including list types whose filters were not changed.
            emit(onSuccess())
        })
    }
}
