/*
 * Turns a selector position into a price by multiplying the index by the selector's step interval,
 * then passes it to onSuccess.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel.usecase

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.detail.watchdog.model.data.PriceSelectorData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class PriceSelectedByIndexUseCase<T>(private val onSuccess: (Float) -> T) :
    UseCase<PriceSelectedByIndexUseCase.PriceSelectedByIndexData, T> {

    override fun Flow<PriceSelectedByIndexData>.process(): Flow<T> {
        return flatMapLatest { data ->
            flow {
                // Example: index 3 with interval 50 gives 150; the Int index is promoted to Float,
                // and the result is not clamped to maxValue.
                emit(onSuccess(data.index * data.priceSelectorData.interval))
            }
        }
    }

    data class PriceSelectedByIndexData(
        val index: Int,
        val priceSelectorData: PriceSelectorData
    )
}
