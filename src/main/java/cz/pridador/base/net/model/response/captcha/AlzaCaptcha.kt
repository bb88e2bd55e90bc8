/*
 * Captcha challenge: an image string plus its validation code as Meta.
 */
package cz.pridador.base.net.model.response.captcha

import cz.pridador.base.utils.navigation.model.response.Meta

data class AlzaCaptcha(
        val challengeImg: String,
        val validateCode: Meta
)
