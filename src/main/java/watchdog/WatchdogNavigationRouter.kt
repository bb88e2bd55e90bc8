package watchdog

import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the watchdog screen of a product.
 */
interface WatchdogNavigationRouter {
    fun watchdog(params: WatchdogParams): NavCommand
}
