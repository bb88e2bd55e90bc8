/*
 * Clears the activity's fragment back stack when executed; popBackStack only enqueues the pop, so
 * it takes effect when pending transactions next run, not before consumeExecute returns.
 */
package cz.pridador.catalog.product.list.navigation.command

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cz.pridador.base.utils.navigation.command.NavCommand

class PopBackStackCommand() : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // Pops the whole back stack
        target.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
