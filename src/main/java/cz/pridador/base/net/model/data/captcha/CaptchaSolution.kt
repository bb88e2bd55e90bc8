/*
 * Holds a captcha solution as one string value.
 */
package cz.pridador.base.net.model.data.captcha

data class CaptchaSolution(
    val solution: String
)
