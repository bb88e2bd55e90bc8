/*
 * Opens the market page for the given package, or for the current app's package when none is
 * given. It then finishes the target activity immediately, without setting an explicit result.
 */
package cz.pridador.base.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand

class RateAppCommand(private val targetPackageName: String? = null) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        MarketCommand(targetPackageName).execute(target)
        FinishCommand2().execute(target)
    }
}
