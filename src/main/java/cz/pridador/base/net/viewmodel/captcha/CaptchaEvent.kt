/*
 * Defines the closed set of intents a captcha view can send as an MviIntent: view setup, a typed
 * code or a reCAPTCHA token, plus payload-free retry, cancel and dismiss signals.
 */
package cz.pridador.base.net.viewmodel.captcha

import cz.pridador.base.utils.mvi.MviIntent

sealed class CaptchaEvent : MviIntent {
        data class OnViewInitialized(
                val isRecaptchaPossible: Boolean,
        ) : CaptchaEvent()

        data class OnCodeChanged(
                val code: String,
        ) : CaptchaEvent()

        data class OnRecaptchaSucceeded(
                val recaptchaToken: String,
        ) : CaptchaEvent()

        object Retry : CaptchaEvent()
        object Cancel : CaptchaEvent()
        object Dismiss : CaptchaEvent()
}
