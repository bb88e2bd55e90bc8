/*
 * Closed set of admin login intents: an idle one and a click carrying the entered login.
 */
package cz.pridador.base.identity.login.viewmodel.admin

import cz.pridador.base.utils.mvi.MviIntent

internal sealed class AdminLoginEvent : MviIntent {
    object Idle : AdminLoginEvent()

    data class OnAdminLoginClicked(val login: String) : AdminLoginEvent()
}
