/*
 * Exit path from locale settings, built the same way as the country exit: it stops the service
 * held by the controller, then executes the home proxy command against the target activity.
 */
package cz.pridador.base.settings.navigation.command.locale

import androidx.fragment.app.FragmentActivity
import app.navigation2.AppNavigation
import cz.pridador.base.utils.navigation.command.NavCommand
import service.control.ServiceController

class LocaleExitCommand(
    private val setupApiProvider: AppNavigation,
    private val coreSignalRApiProvider: ServiceController
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        coreSignalRApiProvider.stopService()
        setupApiProvider
            .homeProxy()
            .execute(target)
    }
}
