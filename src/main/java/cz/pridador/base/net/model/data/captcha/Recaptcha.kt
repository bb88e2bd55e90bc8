/*
 * Captcha variant that carries only a URL string for recaptcha.
 */
package cz.pridador.base.net.model.data.captcha

data class Recaptcha(
    val url: String
) : CaptchaData()
