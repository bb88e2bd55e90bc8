/*
 * Contract for loading a better-device comparison: a request model goes in, and a Flow of the data
 * model with the same simple name comes out.
 */
package cz.pridador.catalog.detail.misc.repository.devicecomparation

import cz.pridador.catalog.detail.misc.model.request.BetterDeviceComparation
import cz.pridador.catalog.detail.misc.model.data.devicecomparation.BetterDeviceComparation as BetterDeviceComparationDataModel

import kotlinx.coroutines.flow.Flow

interface BetterDeviceComparationRepository {
    fun getBetterDeviceComparation(query: BetterDeviceComparation): Flow<BetterDeviceComparationDataModel>
}
