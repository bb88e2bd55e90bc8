/*
 * Maps each incoming trigger to the current product detail settings, turned into caller-defined
 * states through onLoading, onSuccess and onError. A new trigger cancels the running settings
 * collection, so only the latest request emits states.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.repository.ProductDetailSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

public class LoadSettingsUseCase<T>(
    private val productSettingsRepository: ProductDetailSettingsRepository,
    private val onLoading: () -> T,
    private val onSuccess: (shouldShowMagazineInfoDialog: Boolean) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        return this
            .transformLatest {
                // Forwards every settings update from the repository, each mapped to a success
                // state with the magazine dialog flag.
                emitAll(
                    productSettingsRepository
                        .settings()
                        .map { onSuccess(it.shouldShowMagazineInfoDialog) }
                        // Emits the loading item when the settings don't arrive in time
                        .emitItemIfNotEmittedInTime(onLoading())
                        .catchAndPrint {
                            // On an upstream failure, this block emits one state built from
                            // general error data.
                            emit(onError(ErrorData.generalErrorExceptionData()))
                        }
                )
            }
    }
}
