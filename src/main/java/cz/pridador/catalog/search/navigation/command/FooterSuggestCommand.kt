package cz.pridador.catalog.search.navigation.command

import androidx.fragment.app.h_2
import navigation.catalog.CatalogNavigation
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.search.model.data.FooterSuggest

/**
 * Runs a full search for the footer's term. This command sends no click analytics, unlike the
 * other suggestion commands.
 */
class FooterSuggestCommand(
    private val footerSuggest: FooterSuggest,
    private val listNavigationRouter: CatalogNavigation,
) : NavCommand() {

    override fun consumeExecute(target: h_2) {
        listNavigationRouter.search(footerSuggest.searchTerm).execute(target)
    }
}
