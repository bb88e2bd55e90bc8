/*
 * Intents the auth screen sends: the view initialized with its title and description data, the
 * screen opened, and an authentication result arriving.
 */
package cz.pridador.base.auth.viewmodel

import cz.pridador.base.auth.model.AuthData
import cz.pridador.base.auth.model.AuthResult
import cz.pridador.base.utils.mvi.MviIntent

sealed class AuthEvent : MviIntent {

    data class OnViewInitialized(val authData: AuthData) : AuthEvent()
    object Opened : AuthEvent()
    data class OnAuthenticated(val result: AuthResult) : AuthEvent()
}
