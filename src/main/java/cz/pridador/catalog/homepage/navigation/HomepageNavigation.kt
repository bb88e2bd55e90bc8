/*
 * Supplies homepage navigation. homepage() builds a command that, when executed against an
 * activity, has the stack router switchAndReset to the homepage destination id. homepageFactory()
 * builds a fragment factory rooted at the constructor's Meta.
 */
package cz.pridador.catalog.homepage.navigation

import androidx.fragment.app.FragmentActivity

import provider.HomepageFactoryProvider

import cz.pridador.base.navigation.router.StackRouter
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.homepage.fragment.HomepageFragment

import res.IdRes

import router.CatalogHomepageNavigationRouter

internal open class HomepageNavigation(
    private val homepagePath: Meta,
    private val fragmentNavigationRouter: StackRouter,
) : CatalogHomepageNavigationRouter, HomepageFactoryProvider {

    override fun homepage(): NavCommand = object : NavCommand() {
        override fun consumeExecute(target: FragmentActivity) {
            fragmentNavigationRouter.switchAndReset(target, IdRes.homepage)
        }
    }

    /**
     * Each call builds a new factory, and every one uses the same homepagePath.
     */
    override fun homepageFactory(): HomepageFragment.Factory {
        return HomepageFragment.Factory(root = homepagePath)
    }
}
