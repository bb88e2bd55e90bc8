/*
 * Navigates back by calling the target activity's deprecated onBackPressed, with the deprecation
 * warning suppressed.
 */
package cz.pridador.base.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand

class BackCommand : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        @Suppress("DEPRECATION")
        target.onBackPressed()
    }
}
