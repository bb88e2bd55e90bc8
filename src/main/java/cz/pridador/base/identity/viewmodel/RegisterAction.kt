/*
 * User intents for the registration screen, each carrying the entered RegisterData, for code
 * validation, registering or resending the code.
 */
package cz.pridador.base.identity.viewmodel

import cz.pridador.base.identity.model.register.data.RegisterData
import cz.pridador.base.utils.mvi.MviIntent

sealed class RegisterAction : MviIntent {
    data class OnValidationCode(val registerData: RegisterData) : RegisterAction()
    data class OnRegisterClicked(val registerData: RegisterData) : RegisterAction()
    data class OnResendClicked(val registerData: RegisterData) : RegisterAction()
}
