/*
 * Adds a debug menu to a fragment's toolbar. After the base delegate sets up the view, it inflates
 * the menu into the toolbar found by id and sends every menu-item click to the debug screen. The
 * router is fetched through a Provider on each click, and the nested Factory supplies the fragment
 * when the delegate is created.
 */
package app.debug

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.resource.attrs.ViewIds
import cz.pridador.base.delegate.toolbar.FragmentLogoDelegate
import debug.DebugNavigationRouter
import javax.inject.Provider

class DebugMenuDelegate(private val fragment: Fragment,
private val debugNavigationRouter: Provider<DebugNavigationRouter>) : FragmentLogoDelegate(fragment, R.menu.debug_menu) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the view has no toolbar with this id, run is skipped and no menu or click listener is
        // set.
        view.findViewById<Toolbar>(ViewIds.viewEmpty)?.run {
            inflateMenu(logoId)
            setOnMenuItemClickListener(::onDebugMenuItemClick)
        }
    }

    // Opens the debug screen from the toolbar menu item
    private fun onDebugMenuItemClick(item: MenuItem): Boolean {
        with (debugNavigationRouter.get()) {
            debug().execute(fragment.requireActivity())
        }
        // The click counts as handled whatever item was tapped, because the item is never
        // inspected.
        return true
    }

    class Factory(
        private val debugNavigationRouter: Provider<DebugNavigationRouter>
    ) {

        fun create(fragment: Fragment): DebugMenuDelegate {
            return DebugMenuDelegate(fragment, debugNavigationRouter)
        }

    }
}
