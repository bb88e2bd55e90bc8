/*
 * Builds NavCommands that launch the eshop app, using AppInfoProvider for the launch action,
 * package and app name. Both openApp overloads end in an OpenAppNavCommand that pairs
 * OpenAppParams with the Intent to fire. The no-argument overload first builds an Intent from the
 * eshop launch action.
 */
package navigation.router

import android.content.Intent
import app.storage.AppInfoProvider
import cz.pridador.base.api.eshop.api.EshopNavigationRouter
import cz.pridador.base.gateway.model.OpenAppParams
import cz.pridador.base.gateway.navigation.command.OpenAppNavCommand
import cz.pridador.base.utils.navigation.command.NavCommand

class EshopNavigationRouterImpl(private val appProvider: AppInfoProvider) : EshopNavigationRouter {

    /**
     * Gets the eshop launch action from AppInfoProvider, given the action suffix and the base
     * package.
     */
    private fun getOpenAppAction(): String {
        return appProvider.getActionWithPackage(
            ".intent.action.LAUNCH_ESHOP",
            "cz.pridador.eshop"
        )
    }

    override fun openApp(): NavCommand {
        return openApp(
            intent = Intent(getOpenAppAction())
        )
    }

    /**
     * The given intent is passed on as is, and the package in OpenAppParams comes from
     * getPackageWithBuildType rather than the bare package name.
     */
    override fun openApp(intent: Intent): NavCommand {
        return OpenAppNavCommand(
            OpenAppParams(
                appProvider.app().appNameResId,
                appProvider.getPackageWithBuildType("cz.pridador.eshop")
            ),
            intent
        )
    }
    companion object Companion
}
