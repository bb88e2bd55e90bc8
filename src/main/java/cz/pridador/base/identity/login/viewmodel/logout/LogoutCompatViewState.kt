/*
 * Holds the logout screen's message and navigation command. The defaults are an empty Event and
 * NavCommand.doNothing(), so the initial state carries neither.
 */
package cz.pridador.base.identity.login.viewmodel.logout

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

data class LogoutCompatViewState(
    val message: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing()
) : NavigationViewState, State
