package cz.pridador.base.auth.navigation

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the app's authorization (fingerprint or PIN) screen; its result comes back under
 * requestCode.
 */
interface AuthNavigationRouter {
    fun auth(requestCode: Int): NavCommand
}
