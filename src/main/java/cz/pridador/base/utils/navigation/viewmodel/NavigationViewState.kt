package cz.pridador.base.utils.navigation.viewmodel

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * A view state that carries the next navigation command for the screen to execute.
 */
interface NavigationViewState {
    val navCommand: NavCommand
}
