/*
 * The logout intent that gets past the view model's filter and reaches the logout use case.
 */
package cz.pridador.base.identity.login.viewmodel.logout

import cz.pridador.base.utils.mvi.MviIntent

sealed class LogoutIntent : MviIntent {
    object Logout : LogoutIntent()
}
