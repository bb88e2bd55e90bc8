/*
 * Wraps another NavCommand, so that running this command leaves the current activity and then
 * performs the wrapped navigation from that same activity.
 */
package cz.pridador.catalog.detail.misc.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Finishes the [FragmentActivity] target, then executes [navCommand] on it.
 */
class NavCommandChain(
    private val navCommand: NavCommand
) : FragmentRouterCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        // The finish is created with afterTransition = true, and navCommand receives the target
        // only after this call returns.
        FinishCommand2(afterTransition = true).execute(target)
        navCommand.execute(target)
    }
}
