/*
 * Navigation command that, run against an activity, pushes a new RegisterFragment built by its
 * Factory through the inherited fragmentRouter.
 */
package cz.pridador.base.identity.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.identity.fragment.register.RegisterFragment
import cz.pridador.base.navigation.command.FragmentRouterCommand

class RegisterNavCommand : FragmentRouterCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.push(target, RegisterFragment.Factory())
    }
}
