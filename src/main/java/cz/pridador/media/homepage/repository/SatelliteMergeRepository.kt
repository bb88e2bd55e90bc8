/*
 * Fetches satellites for the user's navigation href, turns the response into Satellite models and
 * starts preloading their three images before emitting the list. The flow is cold, so each
 * collection calls the Provider again and repeats the request, and a failing request or
 * transformation ends the flow with that error.
 */
package cz.pridador.media.homepage.repository

import android.content.Context
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.media.homepage.model.data.Satellite
import cz.pridador.media.homepage.model.response.SatellitesResponse
import cz.pridador.media.homepage.model.transform.SatelliteTransformer
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.media.satellites.SatellitesApi

internal class SatelliteMergeRepository(
        private val context: Context,
        private val userNavigationPath: Meta,
        private val satelliteService: Provider<SatellitesApi>,
        private val satelliteTransformer: SatelliteTransformer<SatellitesResponse>
) : SatelliteRepository {

    override fun loadSatellites(): Flow<List<Satellite>> {
        return flow {
            val satellites = satelliteTransformer(satelliteService.get().getSatellites(userNavigationPath.href)).onEach {
                ImageRequestBuilder.with(context).load(it.iconSelectedUrl).preload()
                ImageRequestBuilder.with(context).load(it.iconUrl).preload()
                ImageRequestBuilder.with(context).load(it.logoUrl).preload()
            }
            // Emits exactly once, then the flow completes.
            emit(satellites)
        }
    }
}
