/*
 * Builds navigation commands for registration and for a two-factor step that carries the
 * credentials and a request code.
 */
package app.auth.navigation

import cz.pridador.base.utils.navigation.command.NavCommand

interface AuthNavigator {
    fun register(): NavCommand

    fun twoFactor(login: String, password: String, requestCode: Int): NavCommand
}
