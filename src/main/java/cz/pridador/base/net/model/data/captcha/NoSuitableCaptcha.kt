/*
 * Captcha variant with no challenge, only a flag for whether recaptcha is possible.
 */
package cz.pridador.base.net.model.data.captcha

data class NoSuitableCaptcha(
    val isRecaptchaPossible: Boolean
) : CaptchaData()
