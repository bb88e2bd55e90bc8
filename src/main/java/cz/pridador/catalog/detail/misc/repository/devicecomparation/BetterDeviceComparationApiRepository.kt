/*
 * Fetches a better-device comparison from the Ktor service and exposes it as a cold Flow, wrapping
 * the service result in the data model before emitting it.
 */
package cz.pridador.catalog.detail.misc.repository.devicecomparation

import cz.pridador.catalog.detail.misc.api.BetterDeviceComparationKtorService
import cz.pridador.catalog.detail.misc.model.request.BetterDeviceComparation
import cz.pridador.catalog.detail.misc.model.data.devicecomparation.BetterDeviceComparation as BetterDeviceComparationDataModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class BetterDeviceComparationApiRepository(
    private val betterDeviceComparationService: javax.inject.Provider<BetterDeviceComparationKtorService>,
) : BetterDeviceComparationRepository {

    /**
     * Each collection makes one service call and emits exactly one value, and nothing runs until a
     * collector starts. Service exceptions reach the collector, and flowOn moves the call and the
     * wrapping onto Dispatchers.IO.
     */
    override fun getBetterDeviceComparation(query: BetterDeviceComparation): Flow<BetterDeviceComparationDataModel> = flow {
        // The Provider is resolved inside the flow, so the service is looked up on each collection
        // rather than when the repository is built.
        betterDeviceComparationService.get()
            .getBetterDeviceComparation(
                deviceName = query.deviceParams.deviceName,
                modelName = query.deviceParams.modelName,
                productId = query.productId,
                deviceStorageInGb = query.deviceParams.deviceStorageInGb
            )
            .let { BetterDeviceComparationDataModel(it) }
            .let { emit(it) }
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)
}
