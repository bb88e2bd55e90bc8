/*
 * Declares Retrofit suspend calls for a captcha flow: one fixed-path navigation fetch and two
 * POSTs whose whole address the caller supplies.
 */
package app.captcha

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

import cz.pridador.base.net.model.request.captcha.CaptchaSolution
import cz.pridador.base.net.model.response.captcha.AlzaCaptcha
import cz.pridador.base.net.model.response.captcha.CaptchaNavigation

interface CaptchaApi {
    @GET("/captcha/api/v1/navigation")
    suspend fun getNavigation(): CaptchaNavigation

    @POST
    suspend fun loadAlzaCaptcha(@Url url: String): AlzaCaptcha

    /**
     * Returns Unit, so success shows only as the call not throwing.
     */
    @POST
    suspend fun sendCaptchaSolution(@Url url: String, @Body token: CaptchaSolution)
}
