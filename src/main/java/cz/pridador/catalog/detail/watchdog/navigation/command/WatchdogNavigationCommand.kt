/*
 * Navigation command that opens the watchdog screen with the given params on a FragmentActivity,
 * using the router it inherits from DialogRouterCommand.
 */
package cz.pridador.catalog.detail.watchdog.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.catalog.detail.watchdog.fragment.WatchdogFragment.WatchdogScreen

class WatchdogNavigationCommand(
    private val watchdogParams: WatchdogParams,
) : DialogRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The stored params go to the screen as they were passed in.
        router.open(target, WatchdogScreen(watchdogParams))
    }
}
