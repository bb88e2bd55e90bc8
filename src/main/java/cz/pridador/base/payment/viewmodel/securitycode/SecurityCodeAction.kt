/*
 * Lists the intents the security code screen can send: initialisation with a form, changed code
 * text, and close or back presses.
 */
package cz.pridador.base.payment.viewmodel.securitycode

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.MviIntent

sealed class SecurityCodeAction : MviIntent {
    data class OnViewInitialized(val form: Form) : SecurityCodeAction()
    data class OnSecurityCodeTextChanged(
        val text: String
    ) : SecurityCodeAction()

    object OnCloseClicked : SecurityCodeAction()
    object OnBackClicked : SecurityCodeAction()
}
