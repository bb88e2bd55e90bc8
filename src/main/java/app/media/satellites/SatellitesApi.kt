package app.media.satellites

import c00.f_2
import c00.y_2

import cz.pridador.media.homepage.model.response.SatellitesResponse

/**
 * Callers pass the url on every call. It is a suspend function, so call it from a coroutine.
 */
interface SatellitesApi {

    @f_2
    suspend fun getSatellites(@y_2 url: String): SatellitesResponse
}
