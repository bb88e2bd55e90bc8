/*
 * Navigation command that starts the admin login activity with a plain start, so no result comes
 * back to the caller.
 */
package cz.pridador.base.identity.login.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.identity.login.activity.AdminLoginActivity
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the admin login screen.
 */
class AdminLoginCommand : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.startActivity(AdminLoginActivity.getStartActivityIntent(target))
    }
}
