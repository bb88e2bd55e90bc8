/*
 * Menu intent command that passes fromMenu to its parent and builds an explicit Intent to
 * DebugActivity from the given activity.
 */
package cz.pridador.base.debug.navigation.command

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.debug.activity.DebugActivity
import cz.pridador.base.navigation.command.MenuIntentCommand

class DebugCommand(
    fromMenu: Boolean = false,
) : MenuIntentCommand(
        fromMenu,
    ) {
    override val intent: (FragmentActivity) -> Intent = {
        Intent(it, DebugActivity::class.java)
    }
}
