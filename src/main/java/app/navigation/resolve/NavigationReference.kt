/*
 * Two ways to refer to a navigation target: an app action, or a command.
 */
package app.navigation.resolve

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

sealed class NavigationReference {
    data class AppActionReference(val action: AppAction) : NavigationReference()
    /**
     * The command is built only when this lambda is invoked, not when the reference is created.
     */
    data class CommandBlockReference(val createCommandBlock: () -> NavCommand) : NavigationReference()
}
