/*
 * Retrofit API that POSTs a UrlInfoRequest to the homepage URL-info endpoint and suspends until
 * UrlInfo is decoded.
 */
package cz.pridador.base.web.model

import retrofit2.http.Body
import retrofit2.http.POST
import cz.pridador.base.api.web.api.model.response.UrlInfo
import cz.pridador.base.web.model.request.UrlInfoRequest

interface WebService {

    @POST("/api/catalog/v1/homePage/getUrlInfo")
    suspend fun getUrlInfo(
        @Body urlInfo: UrlInfoRequest
    ): UrlInfo

}
