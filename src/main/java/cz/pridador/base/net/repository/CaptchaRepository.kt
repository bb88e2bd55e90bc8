/*
 * Declares the captcha operations: navigation and solution sending are exposed as flows for
 * collectors, while captcha code loading is a suspend call that returns a single value.
 */
package cz.pridador.base.net.repository

import cz.pridador.base.net.model.data.captcha.AlzaCaptcha
import cz.pridador.base.net.model.data.captcha.CaptchaNavigation
import cz.pridador.base.net.model.data.captcha.CaptchaSolution
import kotlinx.coroutines.flow.Flow

interface CaptchaRepository {

    /**
     * Gets captcha detail navigation
     */
    fun getNavigation(): Flow<CaptchaNavigation>

    /**
     * Loads alza captcha.
     */
    suspend fun loadAlzaCaptchaCode(url: String): AlzaCaptcha

    /**
     * Sends captcha solution
     */
    fun sendCaptchaSolution(url: String, token: CaptchaSolution): Flow<Unit>
}
