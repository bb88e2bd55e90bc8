package homepage

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Catalog navigation the homepage needs: opening the search.
 */
interface CatalogRouter {

    fun search(defaultSearchTerm: String?): NavCommand
}
