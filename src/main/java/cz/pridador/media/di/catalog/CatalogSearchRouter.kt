/*
 * Adapts SearchNavigator to CatalogRouter by forwarding each search request, including a null
 * default term, unchanged and returning its command.
 */
package cz.pridador.media.di.catalog

import cz.pridador.base.utils.navigation.command.NavCommand
import homepage.CatalogRouter
import app.search.SearchNavigator

class CatalogSearchRouter(private val catalogNavigationRouter: SearchNavigator) : CatalogRouter {

    /**
     * Opens the search
     */
    override fun search(defaultSearchTerm: String?): NavCommand {
        return catalogNavigationRouter.search(defaultSearchTerm)
    }
}
