package router

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the catalog's home page tab.
 */
interface CatalogHomepageNavigationRouter {

    fun homepage(): NavCommand
}
