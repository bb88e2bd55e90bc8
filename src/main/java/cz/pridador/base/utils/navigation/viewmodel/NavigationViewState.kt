package cz.pridador.base.utils.navigation.viewmodel

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * A view state carrying a navigation command, which the screen executes once it can.
 */
interface NavigationViewState {
    val navCommand: NavCommand
}
