package router

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Tells where to go once the user's locale has been changed.
 */
interface LocaleChangedRouter {
    fun onLocaleChanged(): NavCommand
}
