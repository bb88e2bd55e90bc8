/*
 * Turns each availability request into a stream of screen states: loading first, then a success
 * per loaded list, or one error. A newer request cancels the work for the older one. Without a zip
 * id, loads follow the device location and reload when the position changes; with a zip id, one
 * repository stream is mapped directly.
 */
package cz.pridador.catalog.detail.deliveryavail.viewmodel.usecase

import cz.pridador.base.location.model.data.GpsPosition
import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.location.viewmodel.GetLocationUseCase
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.deliveryavail.model.data.GalsaLixList
import cz.pridador.catalog.detail.deliveryavail.repository.GalsaLixRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class LoadDeliveryAvailabilitiesUseCase<T>(
    private val galsaLixRepository: GalsaLixRepository,
    private val locationRepository: GpsPositionRepository,
    private val onLoading: (LoadDeliveryAvailabilitiesData) -> T,
    private val onSuccess: (GalsaLixList, LoadDeliveryAvailabilitiesData) -> T,
    private val onError: (StringResource, LoadDeliveryAvailabilitiesData) -> T
) : UseCase<LoadDeliveryAvailabilitiesUseCase.LoadDeliveryAvailabilitiesData, T> {

    /**
     * Gives the position itself, or null, so loads can run without coordinates.
     */
    private val locationViewModel = GetLocationUseCase<GpsPosition?>(
        locationRepository,
        { it },
        { null }
    )

    override fun Flow<LoadDeliveryAvailabilitiesData>.process(): Flow<T> {
        // transformLatest cancels the previous request's stream once a new request arrives, so
        // states for an outdated product or sort order never reach the collector.
        return transformLatest { data ->
            // Without a zip code, availabilities are loaded for the current GPS position, if any
            val deliveryAvailabilitiesStream = if (data.zipId == null) {
                // Each new position cancels the repository call made for the older one, so only
                // the latest coordinates are loaded.
                locationViewModel.processItem(Unit).transformLatest { gpsPosition ->
                    galsaLixRepository.getDeliveryAvailabilities(
                        productId = data.productId,
                        isSortedByFastest = data.isSortedByFastest,
                        longitude = gpsPosition?.longitude,
                        latitude = gpsPosition?.latitude
                    ).map {
                        onSuccess(it, data)
                    }.also {
                        // Forwards the mapped results into this inner flow; without it the block
                        // would emit nothing.
                        emitAll(it)
                    }
                }
            } else {
                galsaLixRepository.getDeliveryAvailabilities(
                    productId = data.productId,
                    isSortedByFastest = data.isSortedByFastest,
                    zipId = data.zipId
                ).map {
                    onSuccess(it, data)
                }
            }
            emitAll(
                deliveryAvailabilitiesStream.onStart {
                    emit(onLoading(data))
                }.catchAndPrint {
                    emit(
                        onError(it.messageWithFallback(), data)
                    )
                }
            )
        }
    }

    data class LoadDeliveryAvailabilitiesData(
        val productId: Int,
        val isSortedByFastest: Boolean,
        val zipId: Int?
    )
}
