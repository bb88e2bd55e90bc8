/*
 * Source of the satellite list, delivered as a flow.
 */
package cz.pridador.media.homepage.repository

import cz.pridador.media.homepage.model.data.Satellite
import kotlinx.coroutines.flow.Flow

interface SatelliteRepository {
    fun loadSatellites(): Flow<List<Satellite>>
}
