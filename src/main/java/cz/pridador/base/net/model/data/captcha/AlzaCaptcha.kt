/*
 * Captcha variant carrying a challenge image string and a validation code.
 */
package cz.pridador.base.net.model.data.captcha

import cz.pridador.base.utils.navigation.model.data.Meta

data class AlzaCaptcha(
    val challengeImg: String,
    val validateCode: Meta,
) : CaptchaData() {
    /**
     * Copies challengeImg as is and wraps validateCode in Meta.
     */
    constructor(response: cz.pridador.base.net.model.response.captcha.AlzaCaptcha) : this(
        response.challengeImg,
        Meta(response.validateCode)
    )
}
