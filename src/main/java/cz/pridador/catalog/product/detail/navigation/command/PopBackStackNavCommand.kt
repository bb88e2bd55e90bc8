package cz.pridador.catalog.product.detail.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Leaves the content shown last (the variant filter) for the one below it on the back stack.
 */
class PopBackStackNavCommand : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.supportFragmentManager.popBackStack()
    }
}
