package router

import app.navigation2.AppNavigation
import cz.pridador.base.settings.navigation.command.country.CountryExitCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import service.control.ServiceController
import javax.inject.Inject

/**
 * A changed locale leaves the settings the way a changed country does: the service is stopped and
 * the app starts again from the home proxy, so every screen is built in the new language.
 */
class SettingsRouter @Inject constructor(
    private val appNavigation: AppNavigation,
    private val serviceController: ServiceController
) : LocaleChangedRouter {

    override fun onLocaleChanged(): NavCommand = CountryExitCommand(appNavigation, serviceController)
}
