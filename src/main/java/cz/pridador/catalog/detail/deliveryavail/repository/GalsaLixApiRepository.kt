/*
 * Fetches a product's delivery availabilities from the Ktor service and exposes them as a cold
 * Flow that emits one GalsaLixList.
 */
package cz.pridador.catalog.detail.deliveryavail.repository

import cz.pridador.catalog.detail.deliveryavail.api.GalsaLixKtorService
import cz.pridador.catalog.detail.deliveryavail.model.data.GalsaLixList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GalsaLixApiRepository(
    private val galsaLixService: GalsaLixKtorService
) : GalsaLixRepository {

    override fun getDeliveryAvailabilities(
        productId: Int,
        isSortedByFastest: Boolean?,
        longitude: Double?,
        latitude: Double?,
        zipId: Int?
    ): Flow<GalsaLixList> = flow {
        // The service call runs only when the flow is collected, once per collection, and errors
        // it throws propagate to the collector.
        val details = galsaLixService.getDeliveryAvailabilities(
            productId = productId,
            isSortedByFastest = isSortedByFastest,
            longitude = longitude,
            latitude = latitude,
            zipId = zipId
        ).let {
            GalsaLixList(it)
        }
        // Because of the flowOn below, emission happens on Dispatchers.IO, so the network call
        // stays off the collector's thread.
        emit(details)
    }.flowOn(Dispatchers.IO)
}
