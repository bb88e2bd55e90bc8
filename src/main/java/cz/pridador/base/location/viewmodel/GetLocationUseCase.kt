/*
 * Turns each upstream item into one lookup of the repository's last location and maps the outcome
 * to a caller-chosen value through onSuccess or onError. Because of flatMapLatest, a new upstream
 * item cancels any lookup still pending, and each lookup runs on the IO dispatcher.
 */
package cz.pridador.base.location.viewmodel

import cz.pridador.base.location.model.data.GpsPosition
import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Use case for current position of user.
 */
class GetLocationUseCase<T>(
    private val locationRepository: GpsPositionRepository,
    private val onSuccess: (GpsPosition) -> T,
    private val onError: (Throwable) -> T,
) : UseCase<Any, T> {

    companion object {
        /**
         * The timeout passed to emitItemIfNotEmittedInTime before it emits the null fallback.
         */
        private const val CHECK_READY_DELAY = 3000L
    }

    /**
     * checkNotNull throws on a null value, and the catchAndPrint block then emits onError's result
     * for it, just as it does for a failing repository call.
     */
    override fun Flow<Any>.process(): Flow<T> = flatMapLatest {
        // Emits null when no location arrives within the delay, which goes to onError
        flow { emit(locationRepository.getLastLocation()) }
            .emitItemIfNotEmittedInTime(null, CHECK_READY_DELAY)
            .map { onSuccess(checkNotNull(it)) }
            .catchAndPrint { emit(onError(it)) }
            .flowOn(DispatchersProvider.IO)
    }
}
