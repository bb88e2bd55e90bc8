/*
 * Navigation command that, run against a FragmentActivity, pushes a fresh account menu fragment,
 * built from its factory, through the fragment router.
 */
package cz.pridador.base.user.web.account.menu.navigation

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.base.user.web.account.menu.fragment.AccountMenuFragment

class AccountMenuCommand : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.push(target, AccountMenuFragment.Factory())
    }
}
