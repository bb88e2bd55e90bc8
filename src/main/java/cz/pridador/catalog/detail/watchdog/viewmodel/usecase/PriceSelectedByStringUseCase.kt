/*
 * Parses a typed price string and caps it at the selector's maximum before passing it to
 * onSuccess; text that cannot be parsed and non-positive values become null.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel.usecase

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.detail.watchdog.model.data.PriceSelectorData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class PriceSelectedByStringUseCase<T>(private val onSuccess: (Float?) -> T) :
    UseCase<PriceSelectedByStringUseCase.PriceSelectedByStringData, T> {

    override fun Flow<PriceSelectedByStringData>.process(): Flow<T> {
        return flatMapLatest { data ->
            flow {
                try {
                    // toFloat throws NumberFormatException on text such as "abc".
                    val price = data.price.toFloat()
                    // Non-positive prices are treated like unparsable input
                    if (price <= 0f) {
                        throw IllegalArgumentException()
                    }
                    // Example: with maxValue 1000, input "250" emits 250, while "5000" emits 1000.
                    if (price <= data.priceSelectorData.maxValue) {
                        emit(onSuccess(price))
                    } else {
                        emit(onSuccess(data.priceSelectorData.maxValue))
                    }
                } catch (e: NumberFormatException) {
                    // NumberFormatException is a subclass of IllegalArgumentException, so this
                    // first catch only separates the cases; both emit null.
                    emit(onSuccess(null))
                } catch (e: IllegalArgumentException) {
                    emit(onSuccess(null))
                }
            }
        }
    }

    data class PriceSelectedByStringData(
        val price: String,
        val priceSelectorData: PriceSelectorData
    )
}
