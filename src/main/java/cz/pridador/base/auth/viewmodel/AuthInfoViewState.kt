/*
 * State for the auth info dialog: info data that stays null until provided, plus a navigation
 * command that defaults to doing nothing.
 */
package cz.pridador.base.auth.viewmodel

import cz.pridador.base.auth.model.AuthInfoData
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState

data class AuthInfoViewState(
        val authInfoData: AuthInfoData? = null,
        override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState
