/*
 * Contract for reading the device position once or as a stream, and for keeping location settings
 * as observable state that callers change through an updater function.
 */
package cz.pridador.base.location.repository

import cz.pridador.base.location.model.data.GpsPosition
import cz.pridador.base.location.model.data.LocationSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface GpsPositionRepository {

    suspend fun getLastLocation(): GpsPosition?

    suspend fun getLocationUpdates(
        locationUpdateInterval: Long,
        locationPriority: Int,
        locationDistance: Float
    ): Flow<GpsPosition>

    fun settings(): StateFlow<LocationSettings>

    /**
     * The updater receives the current settings and returns the replacement value.
     */
    fun updateSettings(updater: (oldValue: LocationSettings) -> LocationSettings)

}
