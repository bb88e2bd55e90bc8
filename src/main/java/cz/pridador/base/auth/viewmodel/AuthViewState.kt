/*
 * State for the auth screen, holding the auth outcome inside an Event wrapper, the screen's
 * AuthData, a description string resource and a pending navigation command. The resource ids
 * default to zero.
 */
package cz.pridador.base.auth.viewmodel

import androidx.annotation.StringRes
import cz.pridador.base.auth.model.Auth
import cz.pridador.base.auth.model.AuthData
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState

data class AuthViewState(
        val authState: Event<Auth> = Event(),
        val authData: AuthData = AuthData(0, 0),
        @StringRes val descResId: Int = 0,
        override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState
