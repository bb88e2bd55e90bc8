package cz.pridador.base.utils.navigation.viewmodel

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * A view state that carries a navigation command for its screen to execute.
 */
interface NavigationViewState {
    val navCommand: NavCommand
}
