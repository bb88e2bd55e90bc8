package navigation.di

import app.search.SearchNavigator
import cz.pridador.base.navigation.router.StackRouter
import cz.pridador.base.utils.navigation.command.FromWidgetNavCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.command.fromWidgetNavCommand
import cz.pridador.media.searchelectroniccontent.fragment.SearchFragment
import cz.pridador.media.searchelectroniccontent.navigation.command.SearchCommand

/**
 * The app's search: the electronic content search screen, pushed on the current tab. From a
 * widget, the bottom bar is started with the search on top.
 */
class Router(private val stackRouter: StackRouter) : SearchNavigator {

    override fun search(defaultSearchTerm: String?): NavCommand = SearchCommand(defaultSearchTerm)

    override fun widgetSearch(): FromWidgetNavCommand = fromWidgetNavCommand {
        stackRouter.pushIntent(this, SearchFragment.Router(null))
    }
}
