/*
 * Login screen state holding a one-shot message event and a navigation command, both starting from
 * their no-argument defaults.
 */
package cz.pridador.base.identity.login.viewmodel.login

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

data class LoginViewState(
    val message: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing()
) : NavigationViewState, State
