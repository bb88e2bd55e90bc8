/*
 * Captcha navigation links: one app action per captcha variant, plus the self descriptor.
 */
package cz.pridador.base.net.model.response.captcha

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.Descriptor
import cz.pridador.base.utils.action.model.response.SelfEntity

data class CaptchaNavigation(
        val alzaCaptcha: AppAction,
        val androidReCaptcha: AppAction,
        override val self: Descriptor
): SelfEntity
