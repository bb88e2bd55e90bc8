/*
 * Builds action items for a fragment from the injected set of ActionItem factories, creating them
 * on first access and reusing the list after that.
 */
package cz.pridador.base.delegate.toolbar

import androidx.fragment.app.Fragment
import app.di.ComponentInjector
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.widget.state.compose.model.data.ActionItem
import javax.inject.Inject

class SharedToolbarItemsDelegate(
    private val fragment: Fragment,
) : FragmentDelegate() {

    init {
        (fragment.getAppContext() as ComponentInjector.ComponentFactory).run {
            getComponent(this).inject(this@SharedToolbarItemsDelegate)
        }
    }

    @Inject
    internal lateinit var _sharedToolbarItems: Set<@JvmSuppressWildcards ActionItem.Factory>

    /**
     * Creation waits until first access because requireActivity() throws while the fragment is not
     * attached; later reads return the same list, built for the activity present at that first
     * read.
     */
    private val sharedToolbarItemsLazy: Lazy<List<ActionItem>> = lazy {
        _sharedToolbarItems.map { factory ->
            factory.create(fragment.requireActivity())
        }
    }

    val sharedToolbarItems: List<ActionItem> by sharedToolbarItemsLazy
}
