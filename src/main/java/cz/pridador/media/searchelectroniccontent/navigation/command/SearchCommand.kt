/*
 * Navigation command that opens the search screen, passing an optional starting search term.
 */
package cz.pridador.media.searchelectroniccontent.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.media.searchelectroniccontent.fragment.SearchFragment

class SearchCommand(
    private val searchTerm: String?,
) : FragmentRouterCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        // Pushes the route onto the router stack; a null term is forwarded unchanged.
        fragmentRouter.push(
            target,
            SearchFragment.Router(searchTerm)
        )
    }
}
