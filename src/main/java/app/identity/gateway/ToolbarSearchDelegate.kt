/*
 * Adds a search action to an activity's toolbar: creating the options menu inflates the search
 * menu and remembers its item, and selecting that item runs the search navigation command on the
 * activity. Factory builds one delegate per activity.
 */
package app.identity.gateway

import android.view.Menu
import android.view.MenuItem
import app.resource.attrs.R
import app.search.SearchNavigator
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.toolbar.ToolbarDelegate

class ToolbarSearchDelegate(
    private val activity: DelegateActivity,
    private val catalogRouter: SearchNavigator
) : ToolbarDelegate() {

    override val tag: String = "ToolbarDelegateSearch"

    /**
     * Stays null until onCreateOptionsMenu runs. Other code can read it, but only this class sets
     * it.
     */
    var searchMenuItem: MenuItem? = null
        private set

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        activity.menuInflater.inflate(R.menu.menu_toolbar_search, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                // Passing null starts search without a query. Returning true marks the click as
                // handled and skips the base handler; any other item falls through to super.
                catalogRouter.search(null).execute(activity)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    class Factory(private val catalogRouter: SearchNavigator) : ToolbarDelegate.Factory {
        override fun create(activity: DelegateActivity): ToolbarDelegate {
            return ToolbarSearchDelegate(activity, catalogRouter)
        }
    }
}
