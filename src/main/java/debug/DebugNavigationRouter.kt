package debug

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the debug screens; the app's navigation router implements it.
 */
interface DebugNavigationRouter {

    fun debug(): NavCommand
}
