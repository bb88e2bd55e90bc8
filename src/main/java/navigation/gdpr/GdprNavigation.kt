/*
 * Builds NavCommands for the GDPR info screen, which takes a request code, and for the home
 * activity.
 */
package navigation.gdpr

import cz.pridador.base.utils.navigation.command.NavCommand

interface GdprNavigation {

    fun gdprInfo(requestCode: Int): NavCommand

    fun homeActivity(): NavCommand
}
