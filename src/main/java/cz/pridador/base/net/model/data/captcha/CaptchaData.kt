/*
 * Open base type extended by the AlzaCaptcha, NoSuitableCaptcha and Recaptcha variants.
 */
package cz.pridador.base.net.model.data.captcha

open class CaptchaData
