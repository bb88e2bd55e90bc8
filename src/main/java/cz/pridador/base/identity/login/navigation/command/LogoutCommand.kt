package cz.pridador.base.identity.login.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.identity.login.activity.LogoutActivity
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the logout screen, which signs the user out.
 */
class LogoutCommand : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.startActivity(LogoutActivity.getStartActivityIntent(target))
    }
}
