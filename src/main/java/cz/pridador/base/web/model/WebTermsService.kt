/*
 * Retrofit API fetching WebTerms by GET from a full URL supplied per call.
 */
package cz.pridador.base.web.model

import retrofit2.http.GET
import retrofit2.http.Url
import cz.pridador.base.web.model.response.WebTerms

interface WebTermsService {

    @GET
    suspend fun getWebTerms(@Url url: String): WebTerms

}
