package app.navigation.resolve

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

sealed class NavigationReference {
    data class AppActionNavigationReference(val action: AppAction) : NavigationReference()
    /**
     * Holds a block, so the command is only built when the block is invoked.
     */
    data class NavCommandNavigationReference(val createCommandBlock: () -> NavCommand) : NavigationReference()
}
