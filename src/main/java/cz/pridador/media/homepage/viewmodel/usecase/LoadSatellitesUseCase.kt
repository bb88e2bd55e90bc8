/*
 * Turns a stream of optional forms into values of the caller's type T by loading satellites and
 * picking a selected one, using loading, success and error builders the caller supplies.
 */
package cz.pridador.media.homepage.viewmodel.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.homepage.model.data.Satellite
import cz.pridador.media.homepage.repository.SatelliteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class LoadSatellitesUseCase<T>(
        private val repository: SatelliteRepository,
        private val onLoading: () -> T,
        private val onSuccess: (List<Satellite>, Satellite) -> T,
        private val onError: (StringResource) -> T
): UseCase<Form?, T> {

    /**
     * transformLatest cancels the load for an older form as soon as a newer one arrives, so only
     * the latest form's result is emitted.
     */
    override fun Flow<Form?>.process(): Flow<T> =
        transformLatest { satelliteForm ->
                    val satelliteLoadingFlow = repository.loadSatellites()
                            .map { satellites ->
                                // Without a form, or without a match, the first satellite is selected
                                val selectedSatellite = satelliteForm?.let { form ->
                                    satellites.firstOrNull { it.self.form.meta.href == form.meta?.href }
                                } ?: satellites.first()
                                // Called for each list the repository emits, pairing the whole
                                // list with the chosen entry.
                                onSuccess(satellites, selectedSatellite)
                            }

                    // Errors are caught before the timing step, so an error value passes through
                    // it like any other emission.
                    emitAll(satelliteLoadingFlow
                                    .catchAndPrint {
                                        // getMessageWithFallback turns the thrown error into the
                                        // StringResource passed to onError.
                                        val msg = getMessageWithFallback(it)
                                        emit(onError(msg))
                                    }
                                    .emitItemIfNotEmittedInTime(onLoading())
                    )
                }
}
