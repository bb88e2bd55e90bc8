/*
 * Turns a stream of watchdog requests into a stream of caller-defined states. Each request is
 * first checked locally for a target price or an in-stock watch, then for a valid email. Only a
 * request that passes both checks goes to the repository, and its messages become success states.
 * The three callbacks build every emitted value, so the caller picks the state type T.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel.usecase

import cz.pridador.base.formview.EmailValidator
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.watchdog.model.data.SetWatchdog
import cz.pridador.catalog.detail.watchdog.repository.WatchdogRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import res.R

/**
 * The Boolean given to onError is false for a failed local check and true for an exception caught
 * from the request flow.
 */
class SetWatchdogUseCase<T : Any?>(
    private val watchdogRepository: WatchdogRepository,
    private val onLoading: () -> T,
    private val onSuccess: (StringResource?) -> T,
    private val onError: (StringResource, Boolean) -> T
) : UseCase<SetWatchdog, T> {

    /**
     * transformLatest cancels a pending request when a newer one arrives. onStart emits loading
     * before any check, so a rejected request still shows loading first.
     */
    override fun Flow<SetWatchdog>.process(): Flow<T> = transformLatest { setWatchdog ->
        emitAll(
            flow {
                with(setWatchdog) {
                    // A watchdog needs either a target price or an in-stock watch
                    if (price == null && !watchInStock) {
                        emit(onError(AndroidStringResource.fromInt(R.string.title), false))
                    } else if (email == null || !EmailValidator().isValid(email)) {
                        emit(onError(AndroidStringResource.fromInt(R.string.message), false))
                    } else {
                        // The request class has the same simple name as the imported SetWatchdog,
                        // so it is written with its full path. Each repository message, null
                        // included, yields one success state.
                        watchdogRepository.setWatchdog(
                            cz.pridador.catalog.detail.watchdog.model.request.SetWatchdog(
                                commodityId,
                                email,
                                watchInStock,
                                price?.toDouble()
                            )
                        ).collect { message ->
                            emit(onSuccess(message?.let { StringResource.fromString(it) }))
                        }
                    }
                }
            }
                .onStart { emit(onLoading()) }
                .catchAndPrint { t ->
                    emit(onError(t.messageWithFallback(), true))
                }
        )
    }
}
