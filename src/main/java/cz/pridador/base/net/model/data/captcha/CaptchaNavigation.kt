/*
 * Pairs two app actions, one per captcha kind, each converted from the network response.
 */
package cz.pridador.base.net.model.data.captcha

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction

data class CaptchaNavigation(
    val alzaCaptcha: AppAction,
    val androidRecaptcha: AppAction,
) {
    /**
     * The response field androidReCaptcha maps to androidRecaptcha here, and both fields pass
     * through toData.
     */
    constructor(response: cz.pridador.base.net.model.response.captcha.CaptchaNavigation) : this(
        response.alzaCaptcha.toData(),
        response.androidReCaptcha.toData()
    )
}
