/*
 * Maps each watch-price toggle event to a price for the onSuccess mapper: switching watching off
 * gives null, and switching it on with no price chosen gives the selector maximum.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel.usecase

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.detail.watchdog.model.data.PriceSelectorData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class PriceEnabledChangeUseCase<T>(private val onSuccess: (Float?) -> T) :
    UseCase<PriceEnabledChangeUseCase.PriceEnabledChangeData, T> {

    override fun Flow<PriceEnabledChangeData>.process(): Flow<T> {
        return flatMapLatest { data ->
            flow {
                // Each input emits at most once; with watching on and a price already chosen, the
                // inner flow completes empty, so the current selection stays.
                if (!data.watchPrice) {
                    emit(onSuccess(null))
                } else if (data.priceSelectorValue == null) {
                    emit(onSuccess(data.priceSelectorData.maxValue))
                }
            }
        }
    }

    data class PriceEnabledChangeData(
        val watchPrice: Boolean,
        val priceSelectorValue: Float?,
        val priceSelectorData: PriceSelectorData
    )
}
