package di.factory

import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.watchdog.navigation.command.WatchdogNavigationCommand
import watchdog.WatchdogNavigationRouter

/**
 * The watchdog navigation: the screen opens as a dialog with the given product and type.
 */
class Helper : WatchdogNavigationRouter {
    override fun watchdog(params: WatchdogParams): NavCommand = WatchdogNavigationCommand(params)
}
