package app.provider

import cz.pridador.base.auth.navigation.AuthNavigationRouter
import cz.pridador.base.auth.navigation.command.AuthActivityCommand
import cz.pridador.base.utils.navigation.command.NavCommand

class AuthRouterImpl : AuthNavigationRouter {

    /**
     * The authorization screen opens with its default title and description.
     */
    override fun auth(requestCode: Int): NavCommand = AuthActivityCommand(requestCode, null, null)
}
