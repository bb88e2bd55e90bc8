/*
 * Exit path from country settings: it first stops the service held by the service controller, then
 * runs the home proxy command from app navigation against the same activity.
 */
package cz.pridador.base.settings.navigation.command.country

import androidx.fragment.app.FragmentActivity
import app.navigation2.AppNavigation
import cz.pridador.base.utils.navigation.command.NavCommand
import service.control.ServiceController

class CountryExitCommand(
    private val setupApiProvider: AppNavigation,
    private val signalRProvider: ServiceController
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        signalRProvider.stopService()
        setupApiProvider
            .homeProxy()
            .execute(target)
    }
}
