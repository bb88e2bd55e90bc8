/*
 * Turns a tap on the footer suggestion into a search for its searchTerm through the catalog
 * navigation; unlike the other suggest commands here, it sends no analytics event.
 */
package cz.pridador.catalog.search.navigation.command

import androidx.fragment.app.FragmentActivity
import navigation.catalog.CatalogNavigation
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.search.model.data.FooterSuggest

class FooterSuggestCommand(
    private val footerSuggest: FooterSuggest,
    private val listNavigationRouter: CatalogNavigation,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        listNavigationRouter.search(footerSuggest.searchTerm).execute(target)
    }
}
