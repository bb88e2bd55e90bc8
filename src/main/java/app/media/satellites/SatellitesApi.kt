/*
 * Retrofit endpoint that fetches satellites with a GET to a full URL supplied by the caller.
 */
package app.media.satellites

import retrofit2.http.GET
import retrofit2.http.Url

import cz.pridador.media.homepage.model.response.SatellitesResponse

interface SatellitesApi {

    @GET
    suspend fun getSatellites(@Url url: String): SatellitesResponse
}
