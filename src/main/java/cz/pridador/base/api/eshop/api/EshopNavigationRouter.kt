/*
 * Builds navigation commands that open the app, either plainly or from a given Intent.
 */
package cz.pridador.base.api.eshop.api

import android.content.Intent
import cz.pridador.base.utils.navigation.command.NavCommand

interface EshopNavigationRouter {

    fun openApp(): NavCommand

    fun openApp(intent: Intent): NavCommand
}
