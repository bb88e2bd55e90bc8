/*
 * Request-side captcha solution, built directly or copied from the data-layer solution model.
 */
package cz.pridador.base.net.model.request.captcha

data class CaptchaSolution(val solution: String) {
    constructor(token: cz.pridador.base.net.model.data.captcha.CaptchaSolution) : this(token.solution)
}
