/*
 * Sets up a fragment's toolbar when its view is created: it adds shared menu items, chooses
 * whether to show a back arrow and sets the title. The shared items come from a set injected at
 * construction, so the application context must be a ComponentInjector.ComponentFactory.
 * onViewCreated keeps the toolbar it found, and onResume uses it so each shared item can update
 * its visibility; if the view has no such toolbar, both steps do nothing.
 */
package cz.pridador.base.delegate.toolbar

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di.ComponentInjector
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import javax.inject.Inject
import app.resource.attrs.ViewIds

open class BaseToolbarDelegate(
    private val fragment: Fragment,
    private val title: StringResource? = null,
    private val doNotAddSharedMenuItems: Boolean = false,
    private val forceNavigationIcon: Boolean = false
) : FragmentDelegate() {

    init {
        (fragment.getAppContext() as ComponentInjector.ComponentFactory).run {
            getComponent(this).inject(this@BaseToolbarDelegate)
        }
    }

    /**
     * Items shared across screens: addToMenu runs on each view creation, and updateVisibility runs
     * on each resume and does nothing unless overridden.
     */
    interface ToolbarMenuItem {
        fun addToMenu(activity: FragmentActivity, toolbar: Toolbar)
        fun updateVisibility(activity: FragmentActivity, toolbar: Toolbar) {}
    }

    @Inject
    internal lateinit var sharedToolbarItems: Set<@JvmSuppressWildcards ToolbarMenuItem>

    private var toolbar: Toolbar? = null

    override fun onResume() {
        super.onResume()
        toolbar?.run {
            // takeUnless yields null when doNotAddSharedMenuItems is true, which skips the whole
            // loop.
            sharedToolbarItems.takeUnless { doNotAddSharedMenuItems }?.forEach { toolbarMenuItem ->
                toolbarMenuItem.updateVisibility(fragment.requireActivity(), this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById<Toolbar>(ViewIds.viewEmpty)?.apply {
            sharedToolbarItems.takeUnless { doNotAddSharedMenuItems }?.forEach { toolbarMenuItem ->
                toolbarMenuItem.addToMenu(fragment.requireActivity(), this)
            }
            // With back stack count 0 and forceNavigationIcon false the icon is cleared; with
            // count 2, or with the flag set, an arrow with a back handler is shown.
            if (fragment.parentFragmentManager.backStackEntryCount == 0 && !forceNavigationIcon) {
                navigationIcon = null
            } else {
                navigationIcon = DrawerArrowDrawable(context).apply {
                    // Progress 1 draws the drawable fully as an arrow rather than as a hamburger.
                    progress = 1f
                }
                setNavigationOnClickListener {
                    fragment.requireActivity().onBackPressed()
                }
            }
            // The qualified this is needed because inside apply a bare title would mean the
            // Toolbar's own title; a null title leaves the toolbar's title as it is.
            this@BaseToolbarDelegate.title?.let { title ->
                setTitle(title.resolve(context))
            }
        }
    }
}
