/*
 * When executed, has the fragment router switchAndReset to the homepage id, passing a homepage
 * fragment factory built from the given root Meta.
 */
package cz.pridador.catalog.homepage.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.homepage.fragment.HomepageFragment

import res.IdRes

class HomepageRootCommand(private val root:Meta): FragmentRouterCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.switchAndReset(
            target,
            IdRes.homepage,
            HomepageFragment.Factory(root)
        )
    }
}
