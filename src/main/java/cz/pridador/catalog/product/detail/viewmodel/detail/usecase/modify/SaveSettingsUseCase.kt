/*
 * Turns a stream of toggle states into a stream of UI states. Each incoming value writes the
 * settings through the repository and then emits the success state. transformLatest cancels any
 * earlier write that is still running when a newer value arrives. The onLoading value is handed to
 * emitItemIfNotEmittedInTime. Failures caught by catchAndPrint become onError with general error
 * data.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.repository.ProductDetailSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SaveSettingsUseCase<T>(
    private val productSettingsRepository: ProductDetailSettingsRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Boolean, T> {
    override fun Flow<Boolean>.process(): Flow<T> {
        return this
            .transformLatest { checked ->
                emitAll(
                    flow {
                        // The lambda runs with the current settings as its receiver, and its copy
                        // result is what gets stored.
                        productSettingsRepository.updateSettings {
                            copy(            // Stores the inverse of the toggle state
                                !checked,
                            )
                        }
                        // This is reached only after updateSettings returns; if it throws, the
                        // catch below emits onError instead.
                        emit(onSuccess())
                    }.emitItemIfNotEmittedInTime(
                        onLoading()
                    ).catchAndPrint {
                        // The exception itself is not passed on, so every failure maps to the same
                        // generic ErrorData.
                        emit(onError(ErrorData.generalErrorExceptionData()))
                    }
                )
            }
    }
}
