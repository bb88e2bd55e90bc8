/*
 * Unlocks the cart with a GET, and the Response wrapper lets callers check the HTTP status.
 */
package app.captcha

import retrofit2.Response
import retrofit2.http.GET

import cz.pridador.base.api.serverconfig.api.model.BaseResponse

interface CartUnlockApi {
    @GET("/services/restservice.svc/v1/unlockbasket")
    suspend fun unlockCart(): Response<BaseResponse>
}
