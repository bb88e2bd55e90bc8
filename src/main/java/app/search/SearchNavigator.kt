package app.search

import cz.pridador.base.utils.navigation.command.FromWidgetNavCommand
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Search navigation commands.
 */
interface SearchNavigator {

    /**
     * Go to search.
     *
     * @param defaultSearchTerm default search term (optional).
     */
    fun search(defaultSearchTerm: String?): NavCommand

    /**
     * Unlike search, this takes no term and returns a widget-launch command.
     */
    fun widgetSearch(): FromWidgetNavCommand
}
